/*
 * Parameters for a WeChat Pay request, filled by Gson from the order reply and read only through
 * getters.
 */
package com.calbevik.common.model.wxpay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class WXPayData {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * package is a Java keyword, so the JSON key "package" is mapped onto package1.
     */
    @SerializedName("package")
    private String package1;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackage1() {
        return package1;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
