/*
 * Drives the launcher activity under Robolectric and checks its tab bar, the dialog and bar colour
 * that follow tab selection, back to exit, the device info dialog of the test channel and the
 * splash ad on return to the foreground. Each test gets a fresh MainActivity, either from
 * AppHost.launchMain or built directly with Robolectric after registering the music service. Each
 * test then calls AppHost.idle so that posted work runs before it asserts. Dialog counts are
 * compared with a count taken after start, so dialogs shown while starting do not disturb the
 * checks. hasText is a recursive view search that the other test classes reuse.
 */
package com.evsatec.qilii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.evsatec.qilii.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher activity: its four tabs, the ads and colours of tab selection, back to exit and the
 * test channel's device dialog.
 */
public class MainActivityTest extends AppTest {

    @Test
    public void startsWithFourTabsAndTheCarouselAtCommittedIds() {
        MainActivity activity = AppHost.launchMain();
        // The layout id must resolve back to the entry name activity_main_new, and the next line
        // pins its numeric value, so a change to the generated resource ids fails here first.
        assertEquals("activity_main_new", activity.getResources().getResourceEntryName(R.layout.activity_main_new));
        assertEquals(2131427363, R.layout.activity_main_new);
        assertNotNull(activity.findViewById(R.id.carousel));
        // Labels are found anywhere under navigationBar through hasText, so only their presence is
        // checked, not their order.
        for (String tab : new String[]{"首页", "FM", "消息", "我的"}) {
            assertTrue(tab, hasText(activity.navigationBar, tab));
        }
    }

    @Test
    public void everySecondTabSelectionShowsAnInterstitialAndColoursTheBar() {
        MainActivity activity = AppHost.launchMain();
        // Baseline taken after start; the later checks look only at dialogs added by tab
        // selection.
        int shownAtStart = ShadowDialog.getShownDialogs().size();
        // The bar colour is read from the background ColorDrawable of the library's rl_container
        // view.
        android.view.View container = activity.navigationBar.findViewById(com.next.easynavigation.R.id.rl_container);

        // First selection (tab 2): no new dialog and a black bar.
        activity.navigationBar.selectTab(2, true);
        AppHost.idle();
        assertEquals(shownAtStart, ShadowDialog.getShownDialogs().size());
        assertEquals(Color.BLACK, ((ColorDrawable) container.getBackground()).getColor());

        // Second selection (tab 1) adds exactly one dialog, the interstitial, and turns the bar
        // white.
        activity.navigationBar.selectTab(1, true);
        AppHost.idle();
        assertEquals(shownAtStart + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(Color.WHITE, ((ColorDrawable) container.getBackground()).getColor());

        // Third selection (tab 3) turns the bar black again; the dialog count is not checked after
        // it.
        activity.navigationBar.selectTab(3, true);
        AppHost.idle();
        assertEquals(Color.BLACK, ((ColorDrawable) container.getBackground()).getColor());
    }

    @Test
    public void backTwiceExits() {
        MainActivity activity = AppHost.launchMain();
        // The first back press only shows the toast and leaves the activity running; the second
        // press on the next line finishes it.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void testChannelShowsDeviceInfoAndConfirmCopiesIt() {
        AppHost.registerMusicService();
        // The channel is set before setup() creates the activity, so start-up already sees the
        // test channel and opens the device dialog.
        CApplication.getInstance().channel = "test";
        MainActivity activity = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idle();
        // dialogWith finds the shown dialog that holds tv_dialog_content; its text must start with
        // "oaid:".
        TextView content = dialogWith(com.calbevik.common.R.id.tv_dialog_content).findViewById(com.calbevik.common.R.id.tv_dialog_content);
        String shown = content.getText().toString();
        assertTrue(shown.startsWith("oaid:"));
        clickInDialog(com.calbevik.common.R.id.tv_dialog_enter);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Pressing confirm puts exactly the shown text on the clipboard as the first item of the
        // primary clip.
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comingBackToTheForegroundShowsTheSplashAdUnlessASecondaryPageWasOpened() {
        AppHost.registerMusicService();
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.idle();
        // Dialogs shown while starting are counted here so that only those added by returning are
        // compared.
        int shown = ShadowDialog.getShownDialogs().size();
        // pause, stop, restart and resume stand for leaving the app and coming back; one return
        // adds one dialog, the hot-start splash ad.
        controller.pause().stop().restart().resume();
        AppHost.idle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开屏广告 热启动开屏1（点击关闭）"));

        // isBack marks that a secondary page was opened, so the next return shows no splash.
        JXJLApplication.getInstance().isBack = true;
        controller.pause().stop().restart().resume();
        AppHost.idle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // A further return shows the splash again (shown + 2), so the flag holds back one return
        // only.
        controller.pause().stop().restart().resume();
        AppHost.idle();
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Depth-first search that stops at the first TextView whose text equals text exactly;
     * contentEquals also compares styled CharSequence text, and a leaf that is not a TextView or
     * an empty group gives false.
     */
    static boolean hasText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
