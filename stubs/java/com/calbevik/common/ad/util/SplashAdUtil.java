/*
 * Stand-in for the ad SDK's warm-start splash ad (ads are not rebuilt here): shows a plain
 * dialog labelled as the splash ad of the given placement; a tap closes it.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;

public class SplashAdUtil {
    private static SplashAdUtil instance;

    public static SplashAdUtil getInstance() {
        if (instance == null) {
            instance = new SplashAdUtil();
        }
        return instance;
    }

    public void showSplashAd(Activity activity, String placementId, String scenarioId) {
        InterstitialAdUtil.showPlaceholder(activity, "开屏广告 " + placementId + "（点击关闭）", () -> { });
    }
}
