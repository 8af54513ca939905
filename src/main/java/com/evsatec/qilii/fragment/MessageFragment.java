/*
 * Shows, in a sliding list, the newest stored chat message for each role, newest first, with a
 * placeholder when there are none. onResume sets up the adapter and click listener on first use of
 * the view and then calls refreshList, which reads every ChatMsg row from LitePal and keeps one
 * per role name. Tapping a row finds the matching ChatListData by role name and opens ChatActivity
 * with it as JSON, unless the "teenager" preference is set.
 */
package com.evsatec.qilii.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evsatec.qilii.R;
import com.evsatec.qilii.activity.ChatActivity;
import com.evsatec.qilii.adapter.RecentMessageAdapter;
import com.evsatec.qilii.model.ChatListData;
import com.evsatec.qilii.model.ChatListDataPool;
import com.evsatec.qilii.model.ChatMsg;
import com.evsatec.qilii.view.SlideRecyclerView;
import com.google.gson.Gson;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class MessageFragment extends BaseFragment {
    private SlideRecyclerView slideRv;
    private LinearLayout llMessage;
    private RecentMessageAdapter recentMessageAdapter;
    /**
     * Holds the same list handed to the adapter, so a clicked position indexes straight into it;
     * it is replaced on each refresh.
     */
    private List<ChatMsg> chatMsgList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        slideRv = (SlideRecyclerView) fvbi(R.id.slide_rv);
        llMessage = (LinearLayout) fvbi(R.id.ll_no_message);
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // Returns without loading until initView has found the placeholder and onResume has
        // created the adapter, so an early call does nothing.
        if (llMessage == null || recentMessageAdapter == null) {
            return;
        }
        chatMsgList = loadLastChatMsgPerRole(); // 直接赋值
        // The placeholder shows only when no role has any stored message.
        if (chatMsgList.isEmpty()) {
            llMessage.setVisibility(View.VISIBLE);
        } else {
            llMessage.setVisibility(View.GONE);
        }
        for (ChatMsg chatMsg : chatMsgList) {
            Log.d("sjyChatMsg", "chatMsg: " + chatMsg);
        }
        recentMessageAdapter.setDataSafe(chatMsgList);
    }

    /**
     * Example: rows A@5, B@4, A@3 arrive in that order, so the map keeps A@5 then B@4, and the
     * list is [A@5, B@4].
     */
    private List<ChatMsg> loadLastChatMsgPerRole() {
        // 1. 只查一次库，按 time 逆序加载
        List<ChatMsg> all = LitePal.order("time desc")
                .find(ChatMsg.class);

        // 2. 用 LinkedHashMap 保持到达顺序（即：时间从新到旧）
        Map<String, ChatMsg> map = new LinkedHashMap<>();
        for (ChatMsg msg : all) {
            // Messages with equal role names, including null, collapse into a single map entry.
            String role = msg.getRoleName();
            // 3. 仅在首次遇到该 role 时（也就是最新那条）放入 map
            if (!map.containsKey(role)) {
                map.put(role, msg);
            }
        }

        // 4. 把 Map 中的 value 转为 List 返回
        return new ArrayList<>(map.values());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("sjyChatMsg", "onResume: ");
        // onResume runs every time the fragment comes back, so the adapter and listener are set up
        // once per view while the list is reloaded each time.
        if (recentMessageAdapter == null || slideRv.getAdapter() == null) {
            recentMessageAdapter = new RecentMessageAdapter();
            recentMessageAdapter.setDataSafe(new ArrayList<>());
            slideRv.setLayoutManager(new LinearLayoutManager(getContext()));
            slideRv.setAdapter(recentMessageAdapter);
            recentMessageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ChatListDataPool pool = ChatListDataPool.INSTANCE;
                    // Works because refreshList gives the adapter and chatMsgList the same list,
                    // so positions line up.
                    String title = chatMsgList.get(position).getRoleName();
                    ChatListData chatListData = pool.getByTitle(title);
                    Intent intent = new Intent(requireActivity(), ChatActivity.class);
                    intent.putExtra("DATA", new Gson().toJson(chatListData));
                    // Reads the stored flag with false as the default; when it is true, only a
                    // toast is shown and ChatActivity is not started.
                    if ((boolean) SPUtils.getParam("teenager", false)) {
                        ToastUtil.showLongToast("未成年人禁止使用");
                    } else {
                        requireActivity().startActivity(intent);
                    }
                }
            });
        }
        // Runs on every resume, so the list is read from the database again each time the fragment
        // returns.
        refreshList();
    }

    @Override
    protected void initClick() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recent_message;
    }

}
