/*
 * A dialog that checks or sets the teenager-mode password kept under teenagerPassword in SPUtils
 * and reports the result to a PasswordListener.
 */
package com.evsatec.qilii.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.evsatec.qilii.R;
import com.evsatec.qilii.myinterface.PasswordListener;

/**
 * Teenager-mode password. The first non-empty entry becomes the password; later entries must
 * match it. An empty or wrong entry reports error().
 */
public class PasswordDialog extends Dialog {

    public PasswordDialog(Context context, PasswordListener listener) {
        super(context, R.style.BaseDialogStyle);
        setContentView(R.layout.dialog_password_layout);
        EditText passwordView = findViewById(R.id.passwordView);
        // Cancel only dismisses; the listener hears nothing.
        findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            String entry = passwordView.getText().toString();
            // Read on each tap, so a password saved by an earlier confirm is checked here.
            String saved = (String) SPUtils.getParam("teenagerPassword", "");
            if (entry.isEmpty()) {
                ToastUtil.showShortToast("请输入密码");
                listener.error();
            } else if (saved.isEmpty() || saved.equals(entry)) {
                SPUtils.setParam("teenagerPassword", entry);
                dismiss();
                listener.right();
            } else {
                ToastUtil.showShortToast("密码错误");
                listener.error();
            }
        });
    }
}
