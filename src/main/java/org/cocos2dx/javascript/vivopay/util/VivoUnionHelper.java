/*
 * Static pass-throughs to VivoUnionSDK that keep the SDK calls in one place. Only the missed-order
 * query adds work: it logs how many unfinished orders came back.
 */
package org.cocos2dx.javascript.vivopay.util;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.List;

/**
 * vivo 支付 SDK 的调用入口
 */
public class VivoUnionHelper {
    private static final String TAG = "VivoUnionHelper";

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        VivoUnionSDK.payV2(activity, payInfo, callback);
    }

    /**
     * Same as payV2, but payType is forwarded untouched to the SDK.
     */
    public static void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
        VivoUnionSDK.payNowV2(activity, payInfo, callback, payType);
    }

    /**
     * 支付成功后通知 vivo 订单已完成
     */
    public static void reportOrderComplete(String transNo) {
        VivoUnionSDK.reportOrderComplete(transNo);
    }

    /**
     * 查询未完成订单
     */
    public static void queryMissOrderResult(String uid) {
        List<OrderResultInfo> orders = VivoUnionSDK.queryMissOrderResult(uid);
        // Only the count is logged under this tag and the list is dropped; PayTest reads this
        // exact message.
        Log.i(TAG, "未完成订单数: " + orders.size());
    }
}
