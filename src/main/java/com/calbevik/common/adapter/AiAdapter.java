/*
 * Binds a two-type chat list: type 1 rows are AI replies with a voice icon, a duration label and
 * text, and type 2 rows are user messages. Callers append rows with createUserData or
 * createAiData, then stream reply text into the last row with setAiData or setAiDataWithDeepSeek.
 * setPlayStatus stores a play status on an item and rebinds it, so convert picks the icon state
 * from the data rather than from the view. The voiceAnim field is shared across rows and holds
 * only the last started frame animation.
 */
package com.calbevik.common.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.R;
import com.calbevik.common.model.AIData;

import java.util.List;

/**
 * AI 对话列表适配器
 */

public class AiAdapter extends BaseMultiItemQuickAdapter<AIData, BaseViewHolder> {
    /**
     * Holds only the most recently started frame animation; stopVoiceAnim stops it only for the
     * row that shows it.
     */
    private AnimationDrawable voiceAnim;

    /**
     * The listener is only called from setAiData, with the index of the last row.
     */
    public void setOnAiDataUpdateListener(OnAiDataUpdateListener listener) {
        this.onAiDataUpdateListener = listener;
    }

    public interface OnAiDataUpdateListener {
        void onAiDataUpdated(int position);
    }

    private OnAiDataUpdateListener onAiDataUpdateListener;

    /**
     * Maps view type 1 to the AI layout and 2 to the user layout; the create methods set these two
     * values through setType.
     */
    public AiAdapter(List<AIData> data) {
        super(data);
        addItemType(1, R.layout.item_ai_layout);
        addItemType(2, R.layout.item_ai_user_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AIData item) {
        switch (item.getItemType()) {
            case 1:
                ImageView voiceIv = helper.getView(R.id.iv_icon);
                TextView aiTv = helper.getView(R.id.tv_text);
                // A duration of 0 shows the fallback text instead; for example 5 shows as 5
                // followed by a double quote.
                if (item.getLongVoiceTime() != 0) {
                    aiTv.setText(item.getLongVoiceTime() + "\"");
                } else {
                    aiTv.setText("语音");
                }

                // The icon is reset on every bind because rows are recycled and may still show
                // another item's animation.
                updatePlayStateUI(voiceIv, item.getPlayStatus());

                helper.setText(R.id.tv_ai_content, item.getContent());
                // The speak icon appears only once setAiData has flagged the row; both default
                // rows clear the flag.
                helper.setVisible(R.id.iv_voice_speak, item.isShowVoiceTranslate());


                break;
            case 2:
                helper.setText(R.id.tv_user_content, item.getContent());
                break;
        }
    }

    /**
     * 更新图片播放状态
     */
    private void updatePlayStateUI(ImageView imageView, int status) {
        // Status 1 shows the static icon, 2 loads a GIF through Glide, and 3 runs the frame
        // animation; any other value changes nothing, so a recycled view keeps its last image.
        switch (status) {
            case 1:
                stopVoiceAnim(imageView);
                break;
            case 2:
                Glide.with(imageView)
                        .asGif()
                        .load(R.mipmap.voice_status_2)
                        .into(imageView);
                break;
            case 3:
                startVoiceAnim(imageView);
                break;
        }
    }

    private void startVoiceAnim(ImageView imageView) {
        // 每次重新赋值，防止状态混乱
        imageView.setImageResource(R.drawable.anim_voice_play);
        // The cast relies on anim_voice_play inflating to an AnimationDrawable; storing it lets
        // stopVoiceAnim recognise it later.
        voiceAnim = (AnimationDrawable) imageView.getDrawable();
        voiceAnim.start();
    }

    private void stopVoiceAnim(ImageView imageView) {
        // The identity check stops the stored animation only when this view is the one displaying
        // it; other rows just get the static image.
        if (voiceAnim != null && imageView.getDrawable() == voiceAnim) {
            voiceAnim.stop();
        }
        imageView.setImageResource(R.mipmap.ic_voice_gif_4);
    }

    /**
     * Out-of-range positions are ignored; notifyItemChanged rebinds only that one row.
     */
    public void setPlayStatus(int position, int status) {
        if (position >= 0 && position < getData().size()) {
            getData().get(position).setPlayStatus(status);
            notifyItemChanged(position);
        }
    }

    /**
     * Targets the newest row; on an empty list it does nothing.
     */
    public void setPlayStatus(int status) {
        int lastPosition = getData().size() - 1;
        if (lastPosition >= 0) {
            setPlayStatus(lastPosition, status);
        }
    }

    public void createUserData(String content) {
        AIData d = new AIData();
        d.setType(2);
        d.setContent(content);
        getData().add(d);
        notifyDataSetChanged();
    }

    /**
     * The placeholder text is matched by exact string equality in setAiData and
     * setAiDataWithDeepSeek, so changing it here must be mirrored there.
     */
    public void createAiData() {
        AIData d = new AIData();
        d.setType(1);
        d.setContent("思考中");
        getData().add(d);
        notifyDataSetChanged();
    }

    /**
     * Expects a non-empty list whose last row has non-null content. The first chunk replaces the
     * placeholder and later chunks append: placeholder plus "Hi" gives "Hi", then " there" gives
     * "Hi there".
     */
    public void setAiData(String content) {
        String aiData = getData().get(getData().size() - 1).getContent();
        if (aiData.equals("思考中")) {
            aiData = "";
        }
        aiData = aiData + content;
        getData().get(getData().size() - 1).setContent(aiData);
        getData().get(getData().size() - 1).setShowVoiceTranslate(true);
        notifyDataSetChanged();
        if (onAiDataUpdateListener != null) {
            onAiDataUpdateListener.onAiDataUpdated(getData().size() - 1);
        }
    }

    /**
     * Unlike setAiData, the placeholder row is kept and relabelled, and the first chunk starts a
     * new AI row; later chunks append to that new row. It neither sets the speak flag nor calls
     * the listener.
     */
    public void setAiDataWithDeepSeek(String content) {
        String aiData = getData().get(getData().size() - 1).getContent();
        if (aiData.equals("思考中")) {
            getData().get(getData().size() - 1).setContent("已完成思考");
            AIData d = new AIData();
            d.setType(1);
            d.setContent(content);
            getData().add(d);
        } else {
            aiData = aiData + content;
            getData().get(getData().size() - 1).setContent(aiData);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends a fixed disclaimer row with the speak icon hidden; the second setContent writes the
     * same text again.
     */
    public void setDefaultData() {
        AIData d = new AIData();
        d.setType(1);
        d.setContent("请谨记：角色所说的一切都是由AI产生");
        d.setShowVoiceTranslate(false);
        getData().add(d);
        getData().get(getData().size() - 1).setContent("请谨记：角色所说的一切都是由AI产生");
        notifyDataSetChanged();
    }
        /**
         * Same as setDefaultData but with caller-supplied text.
         */
        public void setSecondDefaultData(String content) {
        AIData d = new AIData();
        d.setType(1);
        d.setContent(content);
        d.setShowVoiceTranslate(false);
        getData().add(d);
        getData().get(getData().size() - 1).setContent(content);
        notifyDataSetChanged();
    }

}
