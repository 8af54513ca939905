/*
 * Stand-in for the ad SDK's reward video (ads are not rebuilt here): a load succeeds at once;
 * a shown video rewards and then closes.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.calbevik.common.ad.myinterface.RewardVideoExListener;

public class RewardVideoAdUtil {
    private static RewardVideoAdUtil instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardVideoExListener listener;

    public static RewardVideoAdUtil getInstance() {
        if (instance == null) {
            instance = new RewardVideoAdUtil();
        }
        return instance;
    }

    public void loadAd(String scene, Activity activity, RewardVideoExListener listener) {
        this.listener = listener;
        handler.post(listener::onRewardedVideoAdLoaded);
    }

    public void showAd(Activity activity) {
        RewardVideoExListener shown = listener;
        handler.post(() -> {
            shown.onReward(true);
            shown.onClose();
        });
    }
}
