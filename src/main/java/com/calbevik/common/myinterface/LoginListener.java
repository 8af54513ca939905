/*
 * Result of a login attempt: LoginSuccess or LoginFail.
 */
package com.calbevik.common.myinterface;

/**
 * 登录结果回调
 */
public interface LoginListener {
    void LoginSuccess();

    void LoginFail();
}
