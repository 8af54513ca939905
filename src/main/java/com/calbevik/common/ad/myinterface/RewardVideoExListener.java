/*
 * Callbacks for a rewarded video: loaded, failed with a message, reward result and closed.
 */
package com.calbevik.common.ad.myinterface;

/**
 * 激励视频回调
 */
public interface RewardVideoExListener {
    void onRewardedVideoAdLoaded();

    void onRewardFailed(String msg);

    void onReward(boolean isRewarded);

    void onClose();
}
