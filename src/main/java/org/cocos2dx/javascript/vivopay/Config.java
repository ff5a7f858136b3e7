/*
 * Holds the vivo app id, the self-assigned cp id and the app key used to sign payments.
 */
package org.cocos2dx.javascript.vivopay;

public class Config {
    /**
     * 应用id
     */
    public static final String APP_ID = "YOUR_APP_ID";
    /**
     * 自分配的
     */
    public static final String CP_ID = "YOUR_CP_ID";
    /**
     * 应用签名
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
}
