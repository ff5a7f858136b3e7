package com.vivo.unionsdk.open;

/**
 * vivo 支付 SDK 的替身：支付结果回调，code 为 0 表示支付成功
 */
public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}
