/*
 * A RecyclerView adapter that shows a fixed list of drawable ids as full-width images and passes
 * the tapped position to one listener.
 */
package com.evsatec.qilii.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid of persona images; a tap reports the item's position.
 */
class ChatListNewAdapter(private val list: List<Int>) : RecyclerView.Adapter<ChatListNewAdapter.VH>() {
    private var listener: ((Int) -> Unit)? = null

    class VH(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val imageView = ImageView(parent.context).apply {
            // Full width with wrap_content height plus adjustViewBounds keeps each image's aspect
            // ratio; the padding is 8 pixels, not density-scaled.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adjustViewBounds = true
            setPadding(8, 8, 8, 8)
        }
        return VH(imageView)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.imageView.setImageResource(list[position])
        // The position is read at tap time, so it reflects moves since binding; it is NO_POSITION
        // (-1) if the holder has left the adapter.
        holder.imageView.setOnClickListener { listener?.invoke(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = list.size
}
