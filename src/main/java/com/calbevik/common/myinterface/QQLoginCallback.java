/*
 * Single callback invoked to refresh the UI after QQ login.
 */
package com.calbevik.common.myinterface;

/**
 * QQ登录完成后刷新界面
 */
public interface QQLoginCallback {
    void refreshUIFromQQ();
}
