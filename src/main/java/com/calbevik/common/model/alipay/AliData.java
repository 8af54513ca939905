/*
 * Holds the order string returned by the Alipay order request.
 */
package com.calbevik.common.model.alipay;

/**
 * 支付宝订单串
 */
public class AliData {
    private String body;

    public String getBody() {
        return body;
    }
}
