/*
 * Stateless signing helper. getVivoSign builds one canonical string and md5 returns 32 lowercase
 * hex characters of its UTF-8 digest.
 */
package org.cocos2dx.javascript.vivopay.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {
    /**
     * vivo签名：去掉空值，按key排序后以 key=value 用 & 连接，
     * 再接上 & 与 appKey 的 MD5，整体取 MD5（小写十六进制）
     */
    public static String getVivoSign(Map<String, String> params, String appKey) {
        // TreeMap orders keys by String.compareTo, so uppercase letters sort before lowercase and
        // appId comes before balance.
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // Each pair ends with &, so {b=2, a=1, c=""} with key K gives a=1&b=2& followed by
            // md5(K).
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append(md5(appKey));
        return md5(sb.toString());
    }

    private static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff drops the sign so negative bytes print as two digits, and %02x keeps
                // leading zeros.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
