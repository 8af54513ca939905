/*
 * Binds point-package rows: the reward name, original and current price, a bonus breakdown and
 * corner label chosen by exact name, and checked or unchecked colouring. The bonus text and label
 * are fixed strings keyed on four known names, so they only match data whose names equal those
 * strings.
 */
package com.calbevik.common.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.R;
import com.calbevik.common.newviputil.model.NewVipItemData;

import java.util.List;
import java.util.Objects;

/**
 * 点数商品适配器
 */

public class VipWordProductAdapter extends BaseQuickAdapter<NewVipItemData, BaseViewHolder> {

    public VipWordProductAdapter(List<NewVipItemData> data) {
        super(R.layout.layout_word_product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewVipItemData item) {
        TextView tvWordRewardNumber = helper.getView(R.id.tv_reward_number);
        TextView tvWordOldPrice = helper.getView(R.id.tv_old_price);
        TextView tvWordNewPrice = helper.getView(R.id.tv_new_price);
        TextView tvButBonus = helper.getView(R.id.tv_more_text);
        LinearLayout llWordLeft = helper.getView(R.id.ll_word_item);
        TextView itemCornerLabel = helper.getView(R.id.iv_pic);
        LinearLayout llItemMask = helper.getView(R.id.ll_corner);
        // Objects.equals tolerates a null name. A name outside the four leaves the bonus text,
        // label and mask as the layout or a recycled row left them.
        if (Objects.equals(item.getName(), "2000点数")) {
            tvButBonus.setText("1500点数+500点数");
            itemCornerLabel.setText("限时特惠");
            llItemMask.setVisibility(View.VISIBLE);
        } else if (Objects.equals(item.getName(), "4000点数")) {
            tvButBonus.setText("3400点数+600点数");
            itemCornerLabel.setText("新人福利");
            llItemMask.setVisibility(View.VISIBLE);
        } else if (Objects.equals(item.getName(), "6000点数")) {
            tvButBonus.setText("5300点数+700点数");
            // The 6000 and 8000 branches set no corner label, and INVISIBLE hides the mask while
            // keeping its space.
            llItemMask.setVisibility(View.INVISIBLE);
        } else if (Objects.equals(item.getName(), "8000点数")) {
            tvButBonus.setText("7200点数+800点数");
            llItemMask.setVisibility(View.INVISIBLE);
        }
        tvWordRewardNumber.setText(item.getName());
        tvWordOldPrice.setText("原价：" + item.getOriginalPrice());
        // Concatenating with an empty string turns the price into its string form.
        tvWordNewPrice.setText(item.getPrice() + "");
        if (item.isCheck()) {
            llWordLeft.setBackgroundResource(R.drawable.item_word_check_bg);
            // A checked row gets opaque dark text on word_buy_text_bg; the else branch restores
            // opaque white on transparent so recycled rows do not keep the checked style.
            tvButBonus.setTextColor(0xFF141414);
            tvButBonus.setBackgroundResource(R.drawable.word_buy_text_bg);
        } else {
            llWordLeft.setBackgroundResource(R.drawable.item_word_normal_bg);
            tvButBonus.setTextColor(0xFFFFFFFF);
            tvButBonus.setBackgroundResource(android.R.color.transparent);
        }


    }
}
