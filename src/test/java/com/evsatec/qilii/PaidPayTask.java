package com.evsatec.qilii;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: makes the Alipay stand-in answer paid, to reach the success branch.
 */
@Implements(PayTask.class)
public class PaidPayTask {
    @Implementation
    protected String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={9000};memo={};result={" + orderInfo + "}";
    }
}
