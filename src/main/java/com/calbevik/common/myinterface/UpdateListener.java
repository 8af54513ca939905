package com.calbevik.common.myinterface;

/**
 * 开通会员弹窗回调：update 看视频，dismiss 离开，exit 退出
 */
public interface UpdateListener {
    void dismiss();

    void update();

    void exit();
}
