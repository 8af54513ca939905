/*
 * Dialog that shows the given title and content. Its confirm and cancel buttons close it and then
 * call enterClick or cancleClick.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.PublicTextDialogInterface;

/**
 * 通用文本弹窗：标题、内容、确定与取消
 */
public class PublicTextDialog extends Dialog {

    public PublicTextDialog(Context context, String title, String content, PublicTextDialogInterface listener) {
        super(context, R.style.mydialog);
        // The dialog stays cancelable, so closing it with the back key calls neither listener
        // method.
        setContentView(R.layout.dialog_public_text_layout);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        findViewById(R.id.tv_dialog_enter).setOnClickListener(v -> {
            dismiss();
            listener.enterClick();
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> {
            dismiss();
            listener.cancleClick();
        });
    }
}
