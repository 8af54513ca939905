/*
 * Membership reply mapped by Gson.
 */
package com.calbevik.common.newviputil.model;

/**
 * 会员信息：是否会员、剩余点数、到期时间
 */
public class VipInfoData {
    private boolean vip;
    /**
     * An Integer, so it is null when the reply omits it, and unboxing that null to int throws.
     */
    private Integer userToken;
    private String endTime;

    public boolean getVip() {
        return vip;
    }

    public Integer getUserToken() {
        return userToken;
    }

    public String getEndTime() {
        return endTime;
    }
}
