/*
 * Shows and updates the free-VIP review status kept by the server. setData asks for the current
 * status as soon as the page loads; picking one screenshot posts its path to the submit endpoint.
 * Both go through request, which writes the answer into tvTips.
 */
package com.evsatec.qilii.activity;

import android.widget.TextView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.GlideEngine;
import com.calbevik.common.util.ToastUtil;
import com.evsatec.qilii.R;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;

/**
 * Review for free VIP: submit a screenshot of a good review, then see the review status the
 * server keeps.
 */
public class FreeVipActivity extends BaseActivity {
    /**
     * Base address shared by both endpoints; request appends the path to it.
     */
    private static final String HOST = "https://qjj.service.example";
    private TextView tvTips;

    @Override
    protected int setLayout() {
        return R.layout.activity_free_vip;
    }

    @Override
    protected void setView() {
        setBack();
        tvTips = findViewById(R.id.tv_tips);
    }

    @Override
    protected void setData() {
        // The status request sends an empty JSON object as its body.
        request("/yg-api/freeVip/status", "{}");
    }

    @Override
    protected void setClick() {
        findViewById(R.id.tv_btn).setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Picking is capped at one, so the first result is the chosen screenshot;
                        // the body becomes {"image": "<real path>"}.
                        request("/yg-api/freeVip/submit", new Gson().toJson(
                                Collections.singletonMap("image", result.get(0).getRealPath())));
                    }

                    @Override
                    public void onCancel() {
                    }
                }));
    }

    /** Both calls answer with the review status text. */
    private void request(String path, String body) {
        HttpBuiler.postStringBuilder(HOST + path)
                .content(body)
                .build().execute(new GenericsCallback<PublicData<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("网络异常");
                    }

                    @Override
                    public void onResponse(PublicData<String> response, int id) {
                        // Code 200 shows the data text, any other code shows the server's msg; a
                        // network error only toasts and leaves tvTips as it was.
                        tvTips.setText(response.getCode() == 200 ? response.getData() : response.getMsg());
                    }
                });
    }
}
