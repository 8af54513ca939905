/*
 * Shows recent chat messages, one row per role. Each row shows the last text without its AI tag, a
 * relative day label and the role's character name. The icon is picked from a fixed table of role
 * names. setDataSafe is the entry for new data: it turns null into an empty list and copies any
 * list it gets.
 */
package com.evsatec.qilii.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evsatec.qilii.R;
import com.evsatec.qilii.model.ChatListDataPool;
import com.evsatec.qilii.model.ChatMsg;
import com.evsatec.qilii.util.NaturalDaysAgoUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentMessageAdapter extends BaseQuickAdapter<ChatMsg, BaseViewHolder> {

    /**
     * These fields hold only the views and role name of the row bound most recently; each convert
     * call overwrites them.
     */
    private ImageView ivRoleIcon;
    private TextView tvRoleName;
    private TextView tvRoleMsg;
    private TextView tvData;
    private String roleName;

    public RecentMessageAdapter() {
        super(R.layout.recent_list_item, new ArrayList<>());
    }

    /**
     * 安全设置列表数据，处理空列表
     */
    public void setDataSafe(List<ChatMsg> dataList) {
        // Null becomes an empty list, so the list is cleared instead of keeping old rows.
        if (dataList == null) {
            setList(new ArrayList<>());
        } else {
            // 创建新的ArrayList避免直接修改原始数据
            setList(new ArrayList<>(dataList));
        }
    }

    // 去掉末尾的"(AI生成)"标记（6个字符）
    public static String removeAiSuffix(String content) {
        if (content != null && content.endsWith("(AI生成)")) {
            return content.substring(0, content.length() - 6);
        }
        return content;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsg item) {
        // 获取到控件
        ivRoleIcon = helper.findView(R.id.iv_role_icon);
        tvRoleName = helper.findView(R.id.role_name);
        tvRoleMsg = helper.findView(R.id.last_msg);
        tvData = helper.findView(R.id.tv_data);

        // The tag is stripped only for display; the message object keeps its content as it is.
        tvRoleMsg.setText(removeAiSuffix(item.getContent()));
        String naturalDaysAgoText = NaturalDaysAgoUtil.naturalDaysAgoText(item.getTime());
        // A null label from the day helper is shown as an empty string.
        tvData.setText(naturalDaysAgoText==null?"":naturalDaysAgoText);
        roleName = item.getRoleName();
        // The stored role name is the key for the pool lookup; the row shows the character name
        // from that pool entry, not the stored name.
        tvRoleName.setText(ChatListDataPool.INSTANCE.getByTitle(roleName).getCharacterName());

        // Each listed role name picks its small mipmap icon. A name not listed here sets no image
        // in this call, so the icon view keeps whatever it had before.
        switch (roleName) {
            case "控制欲男友":
                ivRoleIcon.setImageResource(R.mipmap.boyfriend_small_bg_1);
                break;
            case "傲娇男友":
                ivRoleIcon.setImageResource(R.mipmap.boyfriend_small_bg_6);
                break;
            case "冰山男友":
                ivRoleIcon.setImageResource(R.mipmap.boyfriend_small_bg_11);
                break;
            case "元气女友":
                ivRoleIcon.setImageResource(R.mipmap.girlfriend_small_bg_1);
                break;
            case "可爱女友":
                ivRoleIcon.setImageResource(R.mipmap.girlfriend_small_bg_6);
                break;
            case "千金女友":
                ivRoleIcon.setImageResource(R.mipmap.girlfriend_small_bg_11);
                break;
            case "奶狗男友":
                ivRoleIcon.setImageResource(R.mipmap.boyfriend_small_bg_12);
                break;
            case "学霸女友":
                ivRoleIcon.setImageResource(R.mipmap.girlfriend_small_bg_2);
                break;
            case "学霸男友":
                ivRoleIcon.setImageResource(R.mipmap.boyfriend_small_bg_10);
                break;
            case "御姐女友":
                ivRoleIcon.setImageResource(R.mipmap.girlfriend_small_bg_4);
                break;
            case "幽默男友":
                ivRoleIcon.setImageResource(R.mipmap.boyfriend_small_bg_7);
                break;
            case "忠诚男友":
                ivRoleIcon.setImageResource(R.mipmap.boyfriend_small_bg_2);
                break;
            case "撒娇女友":
                ivRoleIcon.setImageResource(R.mipmap.girlfriend_small_bg_3);
                break;
            case "文艺女友":
                ivRoleIcon.setImageResource(R.mipmap.girlfriend_small_bg_5);
                break;
            case "活泼女友":
                ivRoleIcon.setImageResource(R.mipmap.girlfriend_small_bg_10);
                break;
            case "温柔男友":
                ivRoleIcon.setImageResource(R.mipmap.boyfriend_small_bg_5);
                break;
            case "猫系女友":
                ivRoleIcon.setImageResource(R.mipmap.girlfriend_small_bg_12);
                break;
            case "甜美女友":
                ivRoleIcon.setImageResource(R.mipmap.girlfriend_small_bg_8);
                break;
            case "知性女友":
                ivRoleIcon.setImageResource(R.mipmap.girlfriend_small_bg_9);
                break;
            case "稳重男友":
                ivRoleIcon.setImageResource(R.mipmap.boyfriend_small_bg_14);
                break;
            case "腼腆女友":
                ivRoleIcon.setImageResource(R.mipmap.girlfriend_small_bg_13);
                break;
            case "腹黑男友":
                ivRoleIcon.setImageResource(R.mipmap.boyfriend_small_bg_13);
                break;
            case "贴心男友":
                ivRoleIcon.setImageResource(R.mipmap.boyfriend_small_bg_9);
                break;
            case "运动女友":
                ivRoleIcon.setImageResource(R.mipmap.girlfriend_small_bg_14);
                break;
            case "运动男友":
                ivRoleIcon.setImageResource(R.mipmap.boyfriend_small_bg_3);
                break;
            case "霸道男友":
                ivRoleIcon.setImageResource(R.mipmap.boyfriend_small_bg_4);
                break;
            case "高冷女友":
                ivRoleIcon.setImageResource(R.mipmap.girlfriend_small_bg_7);
                break;
            case "高冷男友":
                ivRoleIcon.setImageResource(R.mipmap.boyfriend_small_bg_8);
                break;
        }
    }
}
