/*
 * Fills item_chat_list rows from ChatListData, loading imageUrl with Glide, and forwards row taps
 * to the block set through setClickItem.
 */
package com.evsatec.qilii.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evsatec.qilii.R
import com.evsatec.qilii.model.ChatListData

/**
 * Persona rows: picture, title and popularity; a tap hands the row's persona to setClickItem's
 * block.
 */
class ChatListAdapter : BaseQuickAdapter<ChatListData, BaseViewHolder>(R.layout.item_chat_list) {
    private var clickItem: ((ChatListData) -> Unit)? = null

    fun setClickItem(block: (ChatListData) -> Unit) {
        clickItem = block
    }

    override fun convert(holder: BaseViewHolder, item: ChatListData) {
        holder.setText(R.id.name, item.title)
        holder.setText(R.id.hot, item.ahthor)
        Glide.with(holder.itemView).load(item.imageUrl).into(holder.getView(R.id.avatar))
        // clickItem is read when tapped, not when bound, so a block set after rows are shown still
        // gets taps; with none set, taps do nothing.
        holder.itemView.setOnClickListener { clickItem?.invoke(item) }
    }
}
