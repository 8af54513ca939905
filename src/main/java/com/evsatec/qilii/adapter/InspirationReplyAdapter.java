/*
 * Shows each string of its list as the text of one sentence row.
 */
package com.evsatec.qilii.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evsatec.qilii.R;

import java.util.List;

public class InspirationReplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public InspirationReplyAdapter(List<String> mData) {
        super(R.layout.layout_sentences_item, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String content) {
        TextView mTvSentenceShow = helper.getView(R.id.tv_sentence_show);

        // The string is set as given, with no trimming or null check here.
        mTvSentenceShow.setText(content);
    }
}
