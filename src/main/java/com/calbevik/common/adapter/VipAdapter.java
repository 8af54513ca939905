/*
 * Binds VIP product rows: current price, struck-through original price, name, tips, a corner label
 * chosen by position, and checked or normal styling. Each time a checked item is bound, its price
 * and name are reported to the ItemPriceListener given to the constructor, so the listener may
 * fire again whenever that row is rebound.
 */
package com.calbevik.common.adapter;

import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.R;
import com.calbevik.common.newviputil.model.NewVipItemData;

import java.util.List;

/**
 * vip弹窗商品适配器
 */

public class VipAdapter extends BaseQuickAdapter<NewVipItemData, BaseViewHolder> {
    /**
     * Called without a null check for checked items, so it must be non-null.
     */
    private ItemPriceListener itemPriceListener;

    public VipAdapter(List<NewVipItemData> data, ItemPriceListener itemPriceListener) {
        super(R.layout.item_vip_layout, data);
        this.itemPriceListener = itemPriceListener;

    }

    @Override
    protected void convert(BaseViewHolder helper, NewVipItemData item) {
        helper.setText(R.id.tv_price, "￥" + item.getPrice());
        // This placeholder value is overwritten with the original price further down.
        helper.setText(R.id.tv_old_price, "￥" + item.getPrice());
        helper.setText(R.id.tv_vip_name, item.getName());
        helper.setText(R.id.tv_tips, item.getTips());

        LinearLayout linearLayout = helper.getView(R.id.ll_item_bg);
        TextView itemCornerLabel = helper.getView(R.id.iv_pic);
        TextView priceTextView = helper.getView(R.id.tv_price);
        TextView titleTextView = helper.getView(R.id.tv_vip_name);
        // Position 2 and position 1 get their own labels; position 0 and every position from 3 up
        // share the last one.
        if (getItemPosition(item) == 2) {
            itemCornerLabel.setText("超值划算");
        } else if (getItemPosition(item) == 1) {
            itemCornerLabel.setText("机不可失");
        } else {
            itemCornerLabel.setText("强烈推荐");
        }
        if (item.isCheck()) {
            helper.setVisible(R.id.ll_corner, true);
            linearLayout.setBackgroundResource(R.drawable.item_vip_check_bg);
            // The price is converted to double before being passed on.
            itemPriceListener.getPrice(item.getPrice().doubleValue(), item.getName());
        } else {
            helper.setVisible(R.id.ll_corner, false);
            linearLayout.setBackgroundResource(R.drawable.item_vip_normal_bg);
        }
        helper.setText(R.id.tv_old_price, "￥" + item.getOriginalPrice());
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // OR-ing keeps the view's other paint flags, and setting the strike flag again on a
        // recycled view has no further effect.
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    public interface ItemPriceListener {
        void getPrice(double price, String name);
    }
}
