/*
 * Stand-in for the ad network's activation report (not rebuilt here): only logs.
 */
package com.calbevik.common.ad.util.uploadPriceUtil;

import android.content.Context;
import android.util.Log;

public class UploadActiveUtil {
    private static final UploadActiveUtil instance = new UploadActiveUtil();

    public static UploadActiveUtil getInstance() {
        return instance;
    }

    public void uploadActive(Context context, double price) {
        Log.i("UploadActiveUtil", "uploadActive " + price);
    }
}
