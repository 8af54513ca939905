/*
 * Stand-in for the Alipay SDK's PayTask (billing, not rebuilt here). Nothing can be paid on this
 * machine, so pay always answers unpaid: a result without 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={支付未完成};result={}";
    }
}
