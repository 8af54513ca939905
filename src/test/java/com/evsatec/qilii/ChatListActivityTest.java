/*
 * Tests the character list activity, opened from a freshly launched main activity with gender 1.
 * grid() lays the RecyclerView out at 1080x1920 so view holders exist, cell() treats each item
 * view as an ImageView, and image() reads back the drawable resource it was created from, so tabs
 * and cells are checked by resource id. Taps pass through signIn, the ad-for-free dialog and the
 * teenager flag in SPUtils. One test swaps RewardVideoAdUtil's static instance by reflection and
 * sets it back to null in finally, so the stub does not reach later tests.
 */
package com.evsatec.qilii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.util.SPUtils;
import com.evsatec.qilii.activity.ChatActivity;
import com.evsatec.qilii.activity.ChatListActivity;
import com.evsatec.qilii.activity.MainActivity;
import com.evsatec.qilii.model.ChatListDataPool;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.WaitDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The character list: boyfriend/girlfriend tabs, taps through the same gates as the home tab,
 * the title bar's entries and the back arrow.
 */
public class ChatListActivityTest extends AppTest {
    private MainActivity main;
    private ChatListActivity list;

    @Before
    public void openList() {
        main = AppHost.launchMain();
        // gender 1 opens on the boyfriend tab, as the selected boy icon shows.
        list = Robolectric.buildActivity(ChatListActivity.class, new Intent(main, ChatListActivity.class).putExtra("gender", 1)).setup().get();
    }

    private RecyclerView grid() {
        // Measured and laid out on every call, so cells are bound again after a tab switch before
        // anyone looks them up.
        RecyclerView rv = list.findViewById(R.id.rv);
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private ImageView cell(int position) {
        return (ImageView) grid().findViewHolderForAdapterPosition(position).itemView;
    }

    private int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchBetweenTwoGridsOf14() {
        // Each tab holds 14 characters.
        assertEquals(14, grid().getAdapter().getItemCount());
        assertEquals(R.mipmap.list_boyfriend_icon_1, image(cell(0)));
        assertEquals(R.mipmap.icon_boy_select, image(list.findViewById(R.id.iv_boy)));

        click(list.findViewById(R.id.ll_girl));
        assertEquals(R.mipmap.list_girlfriend_icon_1, image(cell(0)));
        assertEquals(R.mipmap.icon_girl_select, image(list.findViewById(R.id.iv_girl)));
        assertEquals(R.mipmap.icon_boy_normal, image(list.findViewById(R.id.iv_boy)));
    }

    @Test
    public void freePositionsOpenTheChatAndOthersOfferTheAd() {
        signIn(list);
        click(list.findViewById(R.id.ll_girl));
        // Position 0 on the girlfriend tab is free and opens the chat at once with that
        // character's JSON.
        click(cell(0));
        Intent chat = nextStarted(list);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(new Gson().toJson(ChatListDataPool.INSTANCE.getByTitle("元气女友")), chat.getStringExtra("DATA"));

        // Position 2 is gated: nothing starts until Watch is tapped in the ad dialog.
        click(cell(2));
        assertEquals(null, nextStarted(list));
        ADForFreeDialogs.clickWatch(list);
        chat = nextStarted(list);
        assertEquals(new Gson().toJson(ChatListDataPool.INSTANCE.getByTitle("撒娇女友")), chat.getStringExtra("DATA"));

        // With the teenager flag set, even a free cell is blocked with a toast.
        SPUtils.setParam("teenager", true);
        click(cell(0));
        assertNull(nextStarted(list));
        assertEquals("未成年人禁止使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRewardVideoThatFailsToLoadTakesAwayTheWait() throws Exception {
        signIn(list);
        Field instance = RewardVideoAdUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The stub's loadAd posts the failure to the main looper rather than calling it directly,
        // so it runs after loadAd has returned.
        instance.set(null, new RewardVideoAdUtil() {
            @Override
            public void loadAd(String scene, Activity activity, RewardVideoExListener listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onRewardFailed("no fill"));
            }
        });
        try {
            click(cell(2));
            ADForFreeDialogs.clickWatch(list);
            // After the failure no wait dialog remains showing and no chat starts.
            assertFalse(WaitDialog.getInstance() != null && WaitDialog.getInstance().isShow());
            assertNull(nextStarted(list));
        } finally {
            instance.set(null, null);
        }
    }

    @Test
    public void aTapWithoutATokenOffersSignIn() {
        // Without signIn, a tap offers the sign-in dialog instead of opening anything.
        click(cell(5));
        assertEquals(null, nextStarted(list));
        assertNotNull(dialogWith(com.calbevik.common.R.id.tv_tourist_login));
    }

    @Test
    public void titleBarEntriesAndBackArrow() {
        // The title bar is found by position, the first child of the first child of the content
        // view; its children 2 and 3 are the VIP and messages entries, so reordering that layout
        // breaks these lookups.
        ViewGroup titleBar = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        titleBar = (ViewGroup) titleBar.getChildAt(0);
        click(titleBar.getChildAt(2));
        assertEquals(VipActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        click(titleBar.getChildAt(3));
        // The messages entry shows fragment 2 in the main activity's fragment manager.
        assertFalse(main.getSupportFragmentManager().getFragments().get(2).isHidden());

        click(list.findViewById(R.id.iv_back));
        assertTrue(list.isFinishing());
    }
}
