/*
 * Saves ChatMsg rows, opens the 消息 tab (index 2) of the launcher and checks the list in slide_rv,
 * the ll_no_message placeholder, the click through to ChatActivity and the day labels from
 * NaturalDaysAgoUtil. Messages are saved before the tab opens, so the tab loads them when it is
 * first shown. Rows are read by forcing a measure and layout of the RecyclerView at 1080x1920
 * before asking for a view holder, because a RecyclerView binds no holders until it has been laid
 * out.
 */
package com.evsatec.qilii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.util.SPUtils;
import com.evsatec.qilii.activity.ChatActivity;
import com.evsatec.qilii.activity.MainActivity;
import com.evsatec.qilii.model.ChatListDataPool;
import com.evsatec.qilii.model.ChatMsg;
import com.evsatec.qilii.util.NaturalDaysAgoUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The 消息 tab: the newest message of each character.
 */
public class MessageTabTest extends AppTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private MainActivity openMessages() {
        MainActivity activity = AppHost.launchMain();
        activity.navigationBar.selectTab(2, true);
        AppHost.idle();
        return activity;
    }

    /**
     * Without this layout pass findViewHolderForAdapterPosition returns null and the itemView
     * access throws.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNewestMessagePerCharacterNewestFirst() {
        long now = System.currentTimeMillis();
        // Three messages from two characters: the three-day-old one is replaced by the newer
        // message of the same character, so the list holds two rows, newest first.
        new ChatMsg("控制欲男友", "很久以前", now - 3 * DAY).save();
        new ChatMsg("元气女友", "早上好(AI生成)", now - 2 * DAY).save();
        new ChatMsg("控制欲男友", "刚刚说的(AI生成)", now).save();
        MainActivity activity = openMessages();
        RecyclerView rv = activity.findViewById(R.id.slide_rv);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_message).getVisibility());
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        // The row shows the role's display name rather than the saved title, and the "(AI生成)"
        // suffix of the saved text is dropped from last_msg.
        assertEquals("顾衍", text(first, R.id.role_name));
        assertEquals("刚刚说的", text(first, R.id.last_msg));
        // A message from now reads 今天, and one saved 2 × DAY ago reads 2天前.
        assertEquals("今天", text(first, R.id.tv_data));
        View second = row(rv, 1);
        assertEquals("萌萌", text(second, R.id.role_name));
        assertEquals("早上好", text(second, R.id.last_msg));
        assertEquals("2天前", text(second, R.id.tv_data));

        click(row(rv, 1));
        Intent chat = nextStarted(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the pool entry for that title, serialised with Gson, as its DATA
        // extra.
        assertEquals(new Gson().toJson(ChatListDataPool.INSTANCE.getByTitle("元气女友")), chat.getStringExtra("DATA"));

        // With teenager mode on, a row click starts nothing and only shows the refusal toast.
        SPUtils.setParam("teenager", true);
        click(row(rv, 0));
        assertNull(nextStarted(activity));
        assertEquals("未成年人禁止使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theListComesBackWhenTheTabsViewIsRebuilt() {
        new ChatMsg("元气女友", "早上好(AI生成)", System.currentTimeMillis()).save();
        MainActivity activity = openMessages();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The third fragment in the manager's list is taken as the messages tab, matching tab
        // index 2.
        Fragment messages = fm.getFragments().get(2);
        // Detaching and re-attaching destroys and recreates the fragment's view, so the list must
        // be filled again from the saved message.
        fm.beginTransaction().detach(messages).commitNow();
        fm.beginTransaction().attach(messages).commitNow();
        AppHost.idle();
        RecyclerView rv = messages.requireView().findViewById(R.id.slide_rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("早上好", text(row(rv, 0), R.id.last_msg));
    }

    @Test
    public void withoutMessagesThePlaceholderShows() {
        MainActivity activity = openMessages();
        // With no saved messages the placeholder stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_message).getVisibility());
    }

    @Test
    public void dayTextCountsCalendarDays() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long midnight = today.getTimeInMillis();
        // Labels follow calendar days, not 24-hour spans: one second after midnight is 今天, and one
        // second before it is already 昨天.
        assertEquals("今天", NaturalDaysAgoUtil.naturalDaysAgoText(midnight + 1000));
        assertEquals("昨天", NaturalDaysAgoUtil.naturalDaysAgoText(midnight - 1000));
        // back past the start of this month, so the count crosses a month end
        int days = today.get(Calendar.DAY_OF_MONTH) + 1;
        // For example, on the 5th, days is 6 and the date moves back into the previous month, yet
        // the label must still read 6天前.
        Calendar earlier = (Calendar) today.clone();
        earlier.add(Calendar.DAY_OF_MONTH, -days);
        // At 23:00 the time is close to the following day, so the count must rest on the date
        // alone and not on elapsed hours.
        earlier.set(Calendar.HOUR_OF_DAY, 23);
        assertEquals(days + "天前", NaturalDaysAgoUtil.naturalDaysAgoText(earlier.getTimeInMillis()));
        // A time two days ahead yields null rather than a label, as does time 0 on the next line.
        assertNull(NaturalDaysAgoUtil.naturalDaysAgoText(System.currentTimeMillis() + 2 * DAY));
        assertNull(NaturalDaysAgoUtil.naturalDaysAgoText(0));
    }
}
