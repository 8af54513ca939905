/*
 * Stand-in for the ad network's purchase-value report (not rebuilt here): only logs.
 */
package com.calbevik.common.ad.util.uploadPriceUtil;

import android.content.Context;
import android.util.Log;

public class UpdateAdPriceUtil2 {
    private static final UpdateAdPriceUtil2 instance = new UpdateAdPriceUtil2();

    public static UpdateAdPriceUtil2 getInstance() {
        return instance;
    }

    public void uploadPrice(Context context, double price) {
        Log.i("UpdateAdPriceUtil2", "uploadPrice " + price);
    }
}
