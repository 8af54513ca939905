/*
 * One row of a chat list; getItemType returns type so a multi-type adapter can pick the layout for
 * each row, and the voice fields track playback state.
 */
package com.calbevik.common.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 对话列表的一行：type 1 为 AI 回复，2 为用户消息
 */
public class AIData implements MultiItemEntity {
    private int type;
    private String content;
    /**
     * There is no setter here, so rows built through the setters keep 0.
     */
    private long longVoiceTime;
    /**
     * 1 静态图标，2 加载中动图，3 播放动画
     */
    private int playStatus = 1;
    private boolean showVoiceTranslate;

    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getLongVoiceTime() {
        return longVoiceTime;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public boolean isShowVoiceTranslate() {
        return showVoiceTranslate;
    }

    public void setShowVoiceTranslate(boolean showVoiceTranslate) {
        this.showVoiceTranslate = showVoiceTranslate;
    }
}
