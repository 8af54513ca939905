/*
 * Callbacks for an interstitial ad: loaded, load failed and closed.
 */
package com.calbevik.common.ad.myinterface;

/**
 * 插屏广告回调
 */
public interface IntersititialAdListener {
    void adClose();

    void adLoadFail();

    void adLoaded();
}
