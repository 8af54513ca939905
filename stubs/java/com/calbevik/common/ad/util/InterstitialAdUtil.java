/*
 * Stand-in for the ad SDK's interstitial (ads are not rebuilt here): a load succeeds at once, and
 * showing puts up a plain dialog labelled as an ad; closing it reports adClose.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.calbevik.common.ad.myinterface.IntersititialAdListener;

public class InterstitialAdUtil {
    private static InterstitialAdUtil instance;
    private Activity activity;
    private IntersititialAdListener listener;

    public static InterstitialAdUtil getInstance() {
        if (instance == null) {
            instance = new InterstitialAdUtil();
        }
        return instance;
    }

    public void loadAd(Activity activity, String scene, IntersititialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(listener::adLoaded);
    }

    public void showInterstitialFullAd() {
        IntersititialAdListener closeListener = listener;
        showPlaceholder(activity, "插屏广告（点击关闭）", closeListener::adClose);
    }

    /** A plain full-width dialog with the ad's label; a tap closes it. */
    static void showPlaceholder(Activity activity, String label, Runnable onClose) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        TextView text = new TextView(activity);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.DKGRAY);
        text.setGravity(Gravity.CENTER);
        text.setPadding(48, 96, 48, 96);
        text.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
