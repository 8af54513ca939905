/*
 * A DialogFragment showing one of two backgrounds by type and three buttons that report to a
 * Callback: the ad and VIP buttons call onAD and onVip and leave the dialog open, and the close
 * button dismisses it before calling onDismiss.
 */
package com.evsatec.qilii.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evsatec.qilii.R;

/**
 * Offer to unlock gated content: watch a reward video (onAD) or become VIP (onVip).
 * Type 1 is the FM page's variant, otherwise the chat's.
 */
public class ADForFreeDialog extends DialogFragment {

    public interface Callback {
        void onAD();

        void onVip();

        void onDismiss();
    }

    /**
     * Defaults to 0, which selects the chat background; only 1 picks the FM one.
     */
    private int type = 0;
    private Callback callback;

    public ADForFreeDialog() {
    }

    public ADForFreeDialog(int type) {
        this.type = type;
    }

    /**
     * Needs setting before any button is tapped, as each handler calls it directly.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, styled by BaseDialogStyle.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ad_for_free, container, false);
        ((ImageView) view.findViewById(R.id.iv_fm_or_chat))
                .setImageResource(type == 1 ? R.mipmap.ad_for_free_fm_bg : R.mipmap.ad_for_free_bg);
        view.findViewById(R.id.iv_ad).setOnClickListener(v -> callback.onAD());
        view.findViewById(R.id.iv_vip).setOnClickListener(v -> callback.onVip());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            callback.onDismiss();
        });
        return view;
    }
}
