/*
 * Dialog with two buttons; each one closes the dialog and then calls update or dismiss on the
 * listener.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.UpdateListener;

/**
 * 离开会员页时的挽留弹窗：看视频体验（update）或直接离开（dismiss）
 */
public class OpenVipDialog extends Dialog {

    public OpenVipDialog(Context context, UpdateListener listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_open_vip_layout);
        // Not cancelable, so the back key cannot close it without one of the two callbacks firing.
        setCancelable(false);
        findViewById(R.id.btn_open_ad).setOnClickListener(v -> {
            dismiss();
            listener.update();
        });
        findViewById(R.id.iv_exit).setOnClickListener(v -> {
            dismiss();
            listener.dismiss();
        });
    }
}
