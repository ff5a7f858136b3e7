package com.vivo.unionsdk.open;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * vivo 支付 SDK 的替身（计费服务不在这里重建）：默认回答未支付。
 * 只有测试自己调用 answerPaidOnce 时，下一笔支付才回答成功。
 */
public class VivoUnionSDK {
    /** 未支付时回调的结果码 */
    public static final int PAY_FAILED = -2;

    private static String paidTransNo = null;
    private static final List<String> completedTransNos = new ArrayList<>();

    /** 仅供测试：下一笔支付回答成功，带上交易号 */
    public static void answerPaidOnce(String transNo) {
        paidTransNo = transNo;
    }

    /** 已报告完成的交易号 */
    public static List<String> getCompletedTransNos() {
        return completedTransNos;
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // The activity and pay info are ignored and the answer comes at once, where vivo opens its
        // payment screen.
        answer(callback);
    }

    public static void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
        answer(callback);
    }

    private static void answer(VivoPayCallback callback) {
        String transNo = paidTransNo;
        paidTransNo = null;
        callback.onVivoPayResult(transNo == null ? PAY_FAILED : 0, new OrderResultInfo(transNo));
    }

    public static void reportOrderComplete(String transNo) {
        completedTransNos.add(transNo);
    }

    /** 没有未完成的订单 */
    public static List<OrderResultInfo> queryMissOrderResult(String uid) {
        return Collections.emptyList();
    }
}
