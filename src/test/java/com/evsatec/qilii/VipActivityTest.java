/*
 * Opens VipActivity from the 我的 tab's buy entry and checks its two lists (VIP tiers in rv_list,
 * point packs in rv_word_list), the price held in CApplication.vipMoney, the payment choice,
 * sign-in before buying, both payment routes, the teenager block, the back-key offer and the
 * discount dialog. The launcher stays in a controller, so tests can pause and resume it and see 我的
 * reload from the server. Payment results arrive as asynchronous toasts, so tests wait on
 * ShadowToast text. A paid Alipay order needs PaidPayTask as the PayTask shadow, declared per test
 * with @Config. WeChat answers come from answerFromWeChat, which sends a PayResp through the SDK's
 * message channel and builds the WXPayEntryActivity that receives it. Unqualified ids come from
 * the common library's R; the app's ids are written out in full.
 */
package com.evsatec.qilii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.dialog.DisaccountDialog;
import com.calbevik.common.newviputil.model.NewVipItemData;
import com.calbevik.common.util.SPUtils;
import com.evsatec.qilii.activity.MainActivity;
import com.evsatec.qilii.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

/**
 * The VIP page, opened from the 我的 tab.
 */
public class VipActivityTest extends AppTest {
    /**
     * Kept so tests can pause and resume the launcher and make 我的 reload its VIP data.
     */
    private ActivityController<MainActivity> mainController;
    /**
     * Set by openVip, so tests can resume the VIP page after a WeChat answer.
     */
    private ActivityController<VipActivity> vipController;
    private MainActivity main;

    @Before
    public void openMine() {
        AppHost.registerMusicService();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        main.navigationBar.selectTab(3, true);
        AppHost.idle();
    }

    /**
     * Clicks the buy entry, builds the started intent into the page, and waits until both lists
     * have adapters, because the items load asynchronously.
     */
    private VipActivity openVip() {
        click(main.findViewById(com.evsatec.qilii.R.id.ll_to_buy_vip));
        vipController = Robolectric.buildActivity(VipActivity.class, nextStarted(main)).setup();
        VipActivity vip = vipController.get();
        AppHost.waitFor(() -> tiers(vip).getAdapter() != null && words(vip).getAdapter() != null);
        return vip;
    }

    /** The background that a row of the list shows now (after a layout pass). */
    private static int rowBackground(RecyclerView rv, int position, int id) {
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        // getCreatedFromResId gives the resource id the row's background drawable was made from,
        // so the selected and normal backgrounds can be told apart.
        return shadowOf(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** WeChat's answer, sent as WeChat does through its message channel to the app's entry activity. */
    private WXPayEntryActivity answerFromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = main.getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.content = "weixin://pay";
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        MMessageActV2.send(main, answer);
        // Robolectric does not start the activity the SDK asks for, so the intent is taken from
        // the started queue and given the wx_token_key extra before the entry activity is built
        // from it.
        Intent delivered = nextStarted(main).putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXPayEntryActivity.class, delivered).setup().get();
    }

    private String mineText(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static RecyclerView tiers(VipActivity vip) {
        return vip.findViewById(R.id.rv_list);
    }

    private static RecyclerView words(VipActivity vip) {
        return vip.findViewById(R.id.rv_word_list);
    }

    @SuppressWarnings("unchecked")
    private static List<NewVipItemData> items(RecyclerView rv) {
        // The cast holds because both lists use a BaseQuickAdapter of NewVipItemData; getData is
        // the list the page marks as checked.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<NewVipItemData, ?>) rv.getAdapter()).getData();
    }

    private static int image(VipActivity vip, int id) {
        return shadowOf(((ImageView) vip.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Picks Alipay before pressing buy, the route that PaidPayTask can answer as paid.
     */
    private static void buy(VipActivity vip) {
        click(vip.findViewById(R.id.ll_ali_pay));
        click(vip.findViewById(R.id.btn_buy_vip));
    }

    @Test
    public void tiersAndPointPacksAreListedWithTheYearlyTierChosen() {
        VipActivity vip = openVip();
        assertEquals(3, items(tiers(vip)).size());
        assertEquals(4, items(words(vip)).size());
        assertEquals("2000点数", items(words(vip)).get(0).getName());
        for (NewVipItemData item : items(tiers(vip))) {
            // Exactly the 年度会员 tier starts checked, and its price 198.0 is the starting vipMoney.
            assertEquals(item.getName().equals("年度会员"), item.isCheck());
        }
        assertEquals(198.0, CApplication.getInstance().vipMoney, 0);
        assertEquals("立即开通", ((TextView) vip.findViewById(R.id.btn_buy_vip)).getText().toString());
    }

    @Test
    public void switchingBuyTypeItemAndPayment() {
        VipActivity vip = openVip();
        // The yearly tier sits at position 2, so that row carries the checked background at first.
        assertEquals(R.drawable.item_vip_check_bg, rowBackground(tiers(vip), 2, R.id.ll_item_bg));
        click(vip.findViewById(R.id.iv_buy_type_switch));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_vip_buy_type_2).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.ll_vip_buy_type_1).getVisibility());
        assertEquals(R.mipmap.iv_vip_bg_2, image(vip, R.id.iv_title));
        // Switching to point packs chooses the first pack and sets vipMoney to 10.0.
        assertEquals(10.0, CApplication.getInstance().vipMoney, 0);

        RecyclerView rv = words(vip);
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        click(rv.findViewHolderForAdapterPosition(3).itemView);
        assertTrue(items(rv).get(3).isCheck());
        assertFalse(items(rv).get(0).isCheck());
        // Choosing pack 3 clears pack 0 and sets vipMoney to 32.0, so vipMoney follows the chosen
        // item: 198 → 10 → 32.
        assertEquals(32.0, CApplication.getInstance().vipMoney, 0);

        click(vip.findViewById(R.id.iv_buy_type_switch));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_vip_buy_type_1).getVisibility());
        // Switching back chooses the first tier, not the yearly one, so vipMoney becomes 30.0 and
        // the backgrounds move from row 2 to row 0.
        assertEquals(30.0, CApplication.getInstance().vipMoney, 0);
        // the lists show the item that the page has chosen
        assertEquals(R.drawable.item_vip_check_bg, rowBackground(tiers(vip), 0, R.id.ll_item_bg));
        assertEquals(R.drawable.item_vip_normal_bg, rowBackground(tiers(vip), 2, R.id.ll_item_bg));
        click(vip.findViewById(R.id.iv_buy_type_switch));
        // Switching to packs again resets the choice to pack 0 rather than keeping pack 3.
        assertEquals(R.drawable.item_word_check_bg, rowBackground(words(vip), 0, R.id.ll_word_item));
        assertEquals(R.drawable.item_word_normal_bg, rowBackground(words(vip), 3, R.id.ll_word_item));
        click(vip.findViewById(R.id.iv_buy_type_switch));

        click(vip.findViewById(R.id.ll_ali_pay));
        // The chosen method shows its select icon and the other method its normal icon, and each
        // click swaps them.
        assertEquals(R.mipmap.icon_vip_pay_select_ali, image(vip, R.id.ll_ali_pay));
        assertEquals(R.mipmap.icon_vip_pay_normal_wx, image(vip, R.id.ll_wx_pay));
        click(vip.findViewById(R.id.ll_wx_pay));
        assertEquals(R.mipmap.icon_vip_pay_select_wx, image(vip, R.id.ll_wx_pay));
        assertEquals(R.mipmap.icon_vip_pay_normal_ali, image(vip, R.id.ll_ali_pay));
    }

    @Test
    public void buyingSignedOutAsksToSignInAndSignedInEndsUnpaid() {
        VipActivity vip = openVip();
        buy(vip);
        // Signed out, buying shows 请登录后购买 and opens the login dialog.
        assertEquals("请登录后购买", ShadowToast.getTextOfLatestToast());
        clickInDialog(R.id.tv_tourist_login);
        // After the tourist sign-in the purchase goes on by itself; without PaidPayTask the Alipay
        // call does not report paid, so it ends with 支付失败, isVip false and the page still open.
        AppHost.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, SPUtils.getParam("isVip", false));
        assertFalse(vip.isFinishing());
    }

    @Test
    public void weChatPayGoesToWeChatAndItsPaidAnswerClosesThePageOnResume() {
        VipActivity vip = openVip();
        signIn(vip);
        // Pressing buy without picking Alipay takes WeChat Pay, which here ends with 发起微信支付失败.
        click(vip.findViewById(R.id.btn_buy_vip));
        AppHost.waitFor(() -> "发起微信支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, SPUtils.getParam("isVip", false));

        // a cancelled payment: 支付失败, and the page stays
        assertTrue(answerFromWeChat(-2).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        vipController.pause().resume();
        assertFalse(vip.isFinishing());
        // errCode 0, a paid answer: the VIP page does not close at once, only on its next resume.
        assertTrue(answerFromWeChat(0).isFinishing());
        vipController.pause().resume();
        assertTrue(vip.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aPaidOrderMakesTheUserVipAndClosesThePage() {
        VipActivity vip = openVip();
        signIn(vip);
        buy(vip);
        AppHost.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, SPUtils.getParam("isVip", false));
        // buytime is set to the time of payment, checked here as less than 10 s before now.
        assertTrue(System.currentTimeMillis() - (long) SPUtils.getParam("buytime", 0L) < 10_000);
        assertTrue(vip.isFinishing());

        // the server knows the order is paid: 我的 keeps VIP on the next resume and shows the expiry
        mainController.pause().resume();
        AppHost.waitFor(() -> mineText(com.evsatec.qilii.R.id.tv_vip_date).endsWith("到期"));
        assertEquals(LocalDate.now().plusDays(365) + "到期", mineText(com.evsatec.qilii.R.id.tv_vip_date));
        assertEquals(true, SPUtils.getParam("isVip", false));
        assertEquals("立即续费", mineText(com.evsatec.qilii.R.id.tv_vip));
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aTierBoughtAgainAddsItsDaysAndAPointPackAddsPoints() {
        signIn(main);
        // Buys the default yearly tier, then the default first point pack, then the yearly tier
        // again.
        for (boolean pointPack : new boolean[]{false, true, false}) {
            // buytime is cleared before each purchase, so every buy starts from the same stored
            // state.
            SPUtils.setParam("buytime", 0L);
            VipActivity vip = openVip();
            if (pointPack) {
                click(vip.findViewById(R.id.iv_buy_type_switch));
            }
            buy(vip);
            AppHost.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
            // Clearing the toasts makes the next wait see a new 支付成功 rather than the one from this
            // round.
            ShadowToast.reset();
        }
        mainController.pause().resume();
        AppHost.waitFor(() -> mineText(com.evsatec.qilii.R.id.tv_vip_date).endsWith("到期"));
        // Two yearly tiers add up: 365 + 365 = 730 days from today; the one pack gives 2000 points
        // and shows the count row.
        assertEquals(LocalDate.now().plusDays(730) + "到期", mineText(com.evsatec.qilii.R.id.tv_vip_date));
        assertEquals("2000", mineText(com.evsatec.qilii.R.id.tv_word_count));
        assertEquals(View.VISIBLE, main.findViewById(com.evsatec.qilii.R.id.ll_word_count_show).getVisibility());
    }

    @Test
    public void aTeenagerIsTurnedAway() {
        SPUtils.setParam("teenager", true);
        VipActivity vip = openVip();
        // With teenager mode on, the page refuses at once with 未成年人禁止充值 and finishes.
        assertEquals("未成年人禁止充值", ShadowToast.getTextOfLatestToast());
        assertTrue(vip.isFinishing());
    }

    @Test
    public void backOffersTheRewardVideoThenLeaves() {
        VipActivity plain = openVip();
        // Without the isShow extra, back simply finishes the page.
        plain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(plain.isFinishing());

        Intent offer = new Intent(main, VipActivity.class).putExtra("isShow", true);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, offer).setup().get();
        // With isShow, back opens the reward-video offer instead of leaving.
        vip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(vip.isFinishing());
        clickInDialog(R.id.btn_open_ad);
        AppHost.idle();
        // Taking the offer finishes the page and sets isVipBack on the application.
        assertTrue(vip.isFinishing());
        assertTrue(CApplication.getInstance().isVipBack);
    }

    @Test
    public void discountDialogCountsDownAndEndsAtTheDiscountedPrice() {
        VipActivity vip = openVip();
        // A one-element array lets the anonymous listener record that notBuy ran.
        boolean[] left = {false};
        // Built directly with price 198 and discount 70, which the dialog shows as 198 - 70 =
        // 128.0.
        DisaccountDialog dialog = new DisaccountDialog(vip, 198, 70);
        dialog.setListener(new DisaccountDialog.DisAccountListener() {
            @Override
            public void buy() {
            }

            @Override
            public void notBuy() {
                left[0] = true;
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("128.0", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        // Two seconds in, the minutes read 09 and the dialog has not given up yet.
        assertEquals("09", ((TextView) dialog.findViewById(R.id.tv_m)).getText().toString());
        assertFalse(left[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("00", ((TextView) dialog.findViewById(R.id.tv_s)).getText().toString());
        // Ten minutes later the seconds read 00 and notBuy has been called, so the countdown ends
        // within that time and leaves through notBuy.
        assertTrue(left[0]);
    }
}
