package com.evsatec.qilii;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Test-only: makes the Alipay stand-in answer paid, to reach the success branch. As Alipay does
 * for a paid order, it first notifies the order's notify_url (sent to the api.server setting).
 */
@Implements(PayTask.class)
public class PaidPayTask {
    @Implementation
    protected String pay(String orderInfo, boolean showLoading) throws Exception {
        String orderNumber = "", notifyPath = "";
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith("out_trade_no=")) orderNumber = pair.substring(13);
            if (pair.startsWith("notify_url=")) notifyPath = URI.create(pair.substring(11)).getPath();
        }
        HttpURLConnection notify = (HttpURLConnection) URI.create(System.getProperty("api.server") + notifyPath).toURL().openConnection();
        notify.setRequestMethod("POST");
        notify.setDoOutput(true);
        try (OutputStream out = notify.getOutputStream()) {
            out.write(("out_trade_no=" + orderNumber + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
        }
        if (notify.getResponseCode() != 200) throw new IllegalStateException("notification refused");
        return "resultStatus={9000};memo={};result={" + orderInfo + "}";
    }
}
