/*
 * Stand-in for the ad SDK's native ad (ads are not rebuilt here): fills the container with a
 * plain label at once.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeAdUtil {
    public void loadNativeAd(Activity activity, String scene, FrameLayout container) {
        TextView text = new TextView(activity);
        text.setText("原生广告");
        text.setTextColor(Color.WHITE);
        container.removeAllViews();
        container.addView(text);
        container.setVisibility(FrameLayout.VISIBLE);
    }
}
