/*
 * Collects a feedback form and posts it as JSON. setView wires the three text fields and a
 * three-column grid backed by FeedbackAdapter, whose data list holds the chosen pictures; the
 * picker opened from iv_1 appends to that list, and submit reads it back as file paths. submit
 * checks the content, shows a progress dialog, posts the body and closes the dialog in both
 * callbacks; the page finishes only on code 200.
 */
package com.evsatec.qilii.activity;

import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.GlideEngine;
import com.calbevik.common.util.ToastUtil;
import com.evsatec.qilii.R;
import com.evsatec.qilii.adapter.FeedbackAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Feedback: title, content, contact and up to three pictures, sent to the server. Content is
 * required.
 */
public class FeedbackActivity extends BaseActivity {
    private EditText edtTitle;
    private EditText edtContent;
    private EditText edtContact;
    /**
     * The adapter's data list is the only record of picked images, read both for the picker limit
     * and for the request body.
     */
    private final FeedbackAdapter adapter = new FeedbackAdapter(new ArrayList<>());

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setView() {
        setBack();
        edtTitle = findViewById(R.id.edt_feedback_title);
        edtContent = findViewById(R.id.edt_feedback_content);
        edtContact = findViewById(R.id.edt_feedback_constract);
        RecyclerView rv = findViewById(R.id.rv_list);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
        findViewById(R.id.iv_1).setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(3 - adapter.getData().size())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // New picks are appended to earlier ones rather than replacing them.
                        adapter.addData(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                }));
        findViewById(R.id.tv_submit_feedback).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Only content is checked; title and contact may be empty, and whitespace-only content
        // counts as empty after trim.
        String content = edtContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.showShortToast("请填写反馈内容");
            return;
        }
        // Pictures go to the server as local real paths, in the order they were added, not as
        // uploaded files.
        List<String> images = new ArrayList<>();
        for (LocalMedia media : adapter.getData()) {
            images.add(media.getRealPath());
        }
        Map<String, Object> body = new HashMap<>();
        body.put("title", edtTitle.getText().toString().trim());
        body.put("content", content);
        body.put("contact", edtContact.getText().toString().trim());
        body.put("images", images);
        // The progress dialog is closed in both onError and onResponse, so every outcome dismisses
        // it.
        showDialog("提示", "提交中，请稍后...");
        HttpBuiler.postStringBuilder("https://qjj.service.example/yg-api/feedback/submit")
                .content(new Gson().toJson(body))
                .build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("提交失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        // The response goes to ConvertUtil whatever its code; only 200 shows the
                        // success toast and closes the page, otherwise the form stays open for
                        // another try.
                        new ConvertUtil<>(mContext).convert(response);
                        if (response.getCode() == 200) {
                            ToastUtil.showShortToast("提交成功");
                            finish();
                        }
                    }
                });
    }
}
