/*
 * Button callbacks for PublicTextDialog, each called after the dialog closes.
 */
package com.calbevik.common.myinterface;

/**
 * 通用文本弹窗按钮回调
 */
public interface PublicTextDialogInterface {
    void cancleClick();

    void enterClick();
}
