/*
 * Shows a list of audio items (cover image, name, duration text, author) and replaces its data
 * through setDataSafe, which turns null into an empty list and copies any list it gets.
 */
package com.evsatec.qilii.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evsatec.qilii.R;
import com.evsatec.qilii.model.FMDetailData;
import com.calbevik.common.util.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends BaseQuickAdapter<FMDetailData, BaseViewHolder> {

    /**
     * These fields hold only the views of the row bound most recently; each convert call
     * overwrites all four.
     */
    private ImageView ivIcon;
    private TextView tvFMname;
    private TextView FMTime;
    private TextView FMauthor;


    public MusicAdapter() {
        super(R.layout.music_list_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, FMDetailData item) {
        // 获取到控件
        ivIcon = helper.findView(R.id.iv_local_profile);
        tvFMname = helper.findView(R.id.song_list_name);
        FMTime = helper.findView(R.id.song_list_long);
        FMauthor = helper.findView(R.id.tv_author);

        // The avatar value is handed to the image engine's grid loader, which draws it into the
        // icon view.
        GlideEngine.createGlideEngine().loadGridImage(getContext(),item.getAvator(),ivIcon);
        tvFMname.setText(item.getName());
        FMTime.setText(item.getMp3TimeStr());
        FMauthor.setText(item.getAuthor());
    }

    /**
     * 安全设置列表数据，处理空列表
     */
    public void setDataSafe(List<FMDetailData> dataList) {
        // A null list is replaced by an empty one, so the adapter shows no rows instead of keeping
        // old data.
        if (dataList == null) {
            setList(new ArrayList<>());
        } else {
            // 创建新的ArrayList避免直接修改原始数据
            setList(new ArrayList<>(dataList));
        }
    }
}
