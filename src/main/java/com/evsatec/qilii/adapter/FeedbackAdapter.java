/*
 * Shows picked local media as rounded thumbnails in a list, each with a close icon that takes that
 * item out of the adapter's own data list.
 */
package com.evsatec.qilii.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evsatec.qilii.R;
import com.calbevik.common.util.ImageLoaderManager;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public FeedbackAdapter(List<LocalMedia> mData) {
        super(R.layout.item_feedback_layout, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia localMedia) {
        // 获取到控件
        ImageView imgSet = helper.getView(R.id.img_set);
        ImageView imgClose = helper.getView(R.id.img_close);
        //加载图片
        ImageLoaderManager.loadRoundImage(getContext(), localMedia.getRealPath(), imgSet, 10);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the captured object, not by the bound position, so the right item
                // goes even after earlier removals have shifted positions.
                FeedbackAdapter.this.remove(localMedia);
            }
        });
    }
}
