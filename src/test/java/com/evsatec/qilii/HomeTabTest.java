/*
 * Tests the home tab's character carousel and its start-chat gate. The centre character is
 * identified by the resource entry name of item2's drawable, such as boyfriend_small_bg_4, and
 * swipe() fakes the end of a MotionLayout transition by calling the Carousel's
 * onTransitionCompleted with the next transition. swipeUntil() swipes until a predicate on that
 * name holds, and centreCharacter() maps the name's trailing number to a pool title through two
 * fixed arrays of 14. Starting a chat checks, in the cases tested, the sign-in token, the teenager
 * flag, VIP, the free numbers 1 and 2, isNature, and a watched reward whose time is stored in
 * SPUtils under the character's title.
 */
package com.evsatec.qilii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Carousel;

import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.CApplication;
import com.calbevik.common.util.SPUtils;
import com.evsatec.qilii.activity.ChatActivity;
import com.evsatec.qilii.activity.ChatListActivity;
import com.evsatec.qilii.activity.MainActivity;
import com.evsatec.qilii.model.ChatListData;
import com.evsatec.qilii.model.ChatListDataPool;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/**
 * The home tab: the character carousel and the start-chat gate.
 */
public class HomeTabTest extends AppTest {
    private MainActivity activity;

    @Before
    public void openHome() {
        activity = AppHost.launchMain();
    }

    private int resId(int viewId) {
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    private String centreName() {
        // Names such as girlfriend_small_bg_3 encode both the gender and the one-based position.
        return activity.getResources().getResourceEntryName(resId(R.id.item2));
    }

    /** One swipe to the next character, ending as MotionLayout ends it. */
    private void swipe() {
        Carousel carousel = activity.findViewById(R.id.carousel);
        carousel.onTransitionCompleted(activity.findViewById(R.id.motionLayout), R.id.next);
        AppHost.idle();
    }

    private void swipeUntil(Predicate<String> wanted) {
        // 28 swipes cover 14 boys and 14 girls, a full loop; the assert fails if no character
        // matches.
        for (int i = 0; i < 28 && !wanted.test(centreName()); i++) {
            swipe();
        }
        assertTrue(wanted.test(centreName()));
    }

    private static boolean isFree(String name) {
        // Free characters are the first two of each gender.
        return name.matches("(boy|girl)friend_small_bg_[12]");
    }

    private ChatListData centreCharacter() {
        String[] titles = {"控制欲男友", "忠诚男友", "运动男友", "霸道男友", "温柔男友", "傲娇男友", "幽默男友", "高冷男友",
                "贴心男友", "学霸男友", "冰山男友", "奶狗男友", "腹黑男友", "稳重男友"};
        String[] girls = {"元气女友", "学霸女友", "撒娇女友", "御姐女友", "文艺女友", "可爱女友", "高冷女友", "甜美女友",
                "知性女友", "活泼女友", "千金女友", "猫系女友", "腼腆女友", "运动女友"};
        String name = centreName();
        // For boyfriend_small_bg_4, n is 3 and the title is titles[3], 霸道男友.
        int n = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1)) - 1;
        return ChatListDataPool.INSTANCE.getByTitle(name.startsWith("boy") ? titles[n] : girls[n]);
    }

    private Intent startChat() {
        click(activity.findViewById(R.id.view_start_activity));
        return nextStarted(activity);
    }

    @Test
    public void aSwipeSetsBackgroundAndBadgeAndEveryFourthShowsAnInterstitial() {
        int dialogs = ShadowDialog.getShownDialogs().size();
        for (int i = 1; i <= 4; i++) {
            swipe();
            String name = centreName();
            // The expected background is derived from the centre name: boyfriend_small_bg_3
            // becomes boy_list_bg_3, then character_boy_list_bg_3.
            String background = name.replace("friend_small_bg_", "_list_bg_").replace("boy_", "character_boy_").replace("girl_", "character_girl_");
            assertEquals(background, activity.getResources().getResourceEntryName(resId(R.id.iv_bg)));
            assertEquals(isFree(name) ? R.mipmap.icon_topleft_wbcl : R.mipmap.icon_topleft_vip, resId(R.id.iv_badge));
            // The interstitial appears only on the fourth swipe.
            assertEquals(i == 4 ? dialogs + 1 : dialogs, ShadowDialog.getShownDialogs().size());
        }
    }

    @Test
    public void theBadgeIsHiddenForAVipThroughLaterLayoutPasses() {
        ImageView badge = activity.findViewById(R.id.iv_badge);
        assertEquals(android.view.View.VISIBLE, badge.getVisibility());
        SPUtils.setParam("isVip", true);
        // Switching tabs and then forcing a full measure and layout checks that the badge stays
        // GONE for a VIP after later layout passes.
        activity.navigationBar.selectTab(1, true);
        activity.navigationBar.selectTab(0, true);
        android.view.View root = activity.findViewById(R.id.motionLayout);
        root.requestLayout();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        AppHost.idle();
        assertEquals(android.view.View.GONE, badge.getVisibility());
    }

    @Test
    public void startChatWithoutATokenOffersSignIn() {
        assertEquals(null, startChat());
        assertNotNull(dialogWith(com.calbevik.common.R.id.tv_tourist_login));
    }

    @Test
    public void vipOpensAnyCharacterUnlessTeenager() {
        signIn(activity);
        SPUtils.setParam("isVip", true);
        // A VIP can open a gated character directly, with its JSON in "DATA".
        swipeUntil(name -> !isFree(name));
        Intent chat = startChat();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(new Gson().toJson(centreCharacter()), chat.getStringExtra("DATA"));

        SPUtils.setParam("teenager", true);
        assertEquals(null, startChat());
        assertEquals("未成年人禁止使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeCharactersOpenAndOrganicUsersGoToVipForOthers() {
        signIn(activity);
        swipeUntil(HomeTabTest::isFree);
        assertEquals(ChatActivity.class.getName(), startChat().getComponent().getClassName());
        SPUtils.setParam("teenager", true);
        assertEquals(null, startChat());
        assertEquals("未成年人禁止使用", ShadowToast.getTextOfLatestToast());
        SPUtils.setParam("teenager", false);

        // Organic users (isNature) are sent to the VIP page for gated characters instead of being
        // offered the ad.
        CApplication.getInstance().isNature = true;
        swipeUntil(name -> !isFree(name));
        assertEquals(VipActivity.class.getName(), startChat().getComponent().getClassName());
    }

    @Test
    public void gatedCharacterOffersTheAdAndAWatchedRewardOpensItFor30Minutes() {
        signIn(activity);
        swipeUntil(name -> !isFree(name));
        ChatListData character = centreCharacter();
        // A gated character without VIP starts nothing and offers the ad dialog.
        assertEquals(null, startChat());
        ADForFreeDialogs.clickWatch(activity);
        Intent chat = nextStarted(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(new Gson().toJson(character), chat.getStringExtra("DATA"));
        // Watching the reward stores the current time under the character's title, expected within
        // 5 s of now.
        assertTrue(System.currentTimeMillis() - (long) SPUtils.getParam(character.getTitle(), 0L) < 5000);

        // inside the 30-minute window the same character opens at once
        assertEquals(ChatActivity.class.getName(), startChat().getComponent().getClassName());
        // the dialog's VIP choice goes to the VIP page
        SPUtils.setParam(character.getTitle(), 0L);
        assertEquals(null, startChat());
        ADForFreeDialogs.clickVip(activity);
        assertEquals(VipActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void iconsOpenMessagesTabAndCharacterList() {
        click(activity.findViewById(R.id.iv_to_recentMsg));
        // The messages icon shows fragment 2 and hides the home fragment at index 0.
        assertFalse(activity.getSupportFragmentManager().getFragments().get(2).isHidden());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).isHidden());

        click(activity.findViewById(R.id.iv_to_chat_list));
        Intent list = nextStarted(activity);
        assertEquals(ChatListActivity.class.getName(), list.getComponent().getClassName());
        // The character list opens with gender 1.
        assertEquals(1, list.getIntExtra("gender", 0));
    }

}
