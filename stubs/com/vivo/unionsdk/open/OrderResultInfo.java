package com.vivo.unionsdk.open;

/**
 * vivo 支付 SDK 的替身：一笔订单的结果
 */
public class OrderResultInfo {
    private final String transNo;

    public OrderResultInfo(String transNo) {
        this.transNo = transNo;
    }

    public String getTransNo() {
        return transNo;
    }
}
