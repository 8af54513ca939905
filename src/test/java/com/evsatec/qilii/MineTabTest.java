/*
 * Opens the launcher's 我的 tab (index 3) before each test and works the header sign-in, log out and
 * account deletion, the teenager switch, the web pages, About, feedback and the review-for-VIP
 * entry. Sign-in goes through the tourist button of the login dialog, and its result arrives
 * asynchronously from the API. The tests therefore wait with AppHost.waitFor on a visible change,
 * a toast or a stored setting rather than idling once. Stored state is read back through SPUtils
 * under keys such as token, userNumber and isVip. Screens opened from the tab are taken from the
 * started intent with nextStarted and built with Robolectric, since Robolectric does not launch
 * them from startActivity.
 */
package com.evsatec.qilii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.util.SPUtils;
import com.evsatec.qilii.activity.AboutActivity;
import com.evsatec.qilii.activity.FeedbackActivity;
import com.evsatec.qilii.activity.FreeVipActivity;
import com.evsatec.qilii.activity.MainActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The 我的 tab and the screens it opens.
 */
public class MineTabTest extends AppTest {
    /**
     * Set by openMineTab before each test, already showing the 我的 tab.
     */
    private MainActivity activity;

    @Before
    public void openMineTab() {
        activity = AppHost.launchMain();
        activity.navigationBar.selectTab(3, true);
        AppHost.idle();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    /**
     * Shared sign-in path: open the login dialog from the header, choose tourist login, then wait
     * until the nickname no longer reads 未登录, because the answer comes back asynchronously.
     */
    private void signInFromHeader() {
        click(activity.findViewById(R.id.ll_to_login));
        clickInDialog(com.calbevik.common.R.id.tv_tourist_login);
        AppHost.waitFor(() -> !"未登录".contentEquals(text(R.id.tv_user_nickname).getText()));
    }

    @Test
    public void signInAsTouristStoresTheUserAndShowsIt() {
        assertEquals("未登录", text(R.id.tv_user_nickname).getText().toString());
        signInFromHeader();
        // userNumber is the tourist number the sign-in stored; the nickname is 游客 plus it, the id
        // line is "ID:" plus it, and userId holds the same digits as a long.
        String number = (String) SPUtils.getParam("userNumber", "");
        assertEquals("游客" + number, text(R.id.tv_user_nickname).getText().toString());
        assertEquals("ID:" + number, text(R.id.tv_user_id).getText().toString());
        // A tourist sign-in stores "1" as headimgurl and "YK" as loginChannel.
        assertEquals("1", SPUtils.getParam("headimgurl", ""));
        assertEquals("YK", SPUtils.getParam("loginChannel", ""));
        assertEquals(Long.parseLong(number), (long) (Long) SPUtils.getParam("userId", 0L));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_user_loginout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_user_delete_user).getVisibility());
        // VIP info of a signed-in user: not VIP, nothing here can pay
        AppHost.waitFor(() -> !SPUtils.getParam("isVip", true).equals(true));
        assertEquals("开通VIP，畅享高级功能", text(R.id.tv_vip_date).getText().toString());
        assertEquals("立即购买", text(R.id.tv_vip).getText().toString());
    }

    @Test
    public void signingInOnTheHomeTabShowsOnOpeningMine() {
        activity.navigationBar.selectTab(0, true);
        AppHost.idle();
        // Sign-in started from the home tab; the wait on the next lines ends once a non-empty
        // token is stored.
        click(activity.findViewById(R.id.view_start_activity));
        clickInDialog(com.calbevik.common.R.id.tv_tourist_login);
        AppHost.waitFor(() -> !SPUtils.getParam("token", "").toString().isEmpty());
        activity.navigationBar.selectTab(3, true);
        AppHost.idle();
        // Opening 我的 afterwards shows the user signed in elsewhere.
        assertEquals("游客" + SPUtils.getParam("userNumber", ""), text(R.id.tv_user_nickname).getText().toString());
    }

    @Test
    public void logOutAndDeleteAccountGoBackToSignedOut() {
        signInFromHeader();
        AppHost.waitFor(() -> !SPUtils.getParam("isVip", true).equals(true));
        // isVip is forced true after the VIP info has arrived, so the sign-out below takes the
        // path of a VIP user.
        SPUtils.setParam("isVip", true);
        click(activity.findViewById(R.id.ll_user_loginout));
        clickInDialog(com.calbevik.common.R.id.tv_dialog_enter);
        AppHost.waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未登录", text(R.id.tv_user_nickname).getText().toString());
        // The default "x" tells a token cleared to "" apart from a missing key, which would come
        // back as "x".
        assertEquals("", SPUtils.getParam("token", "x"));
        // a VIP who signs out gets the floating VIP entry back
        View content = activity.findViewById(android.R.id.content);
        assertTrue(MainActivityTest.hasText(content, "开通VIP"));
        // Takes the next started intent off the queue, if any, so the later steps do not mistake
        // it for one of theirs.
        nextStarted(activity);

        signInFromHeader();
        click(activity.findViewById(R.id.ll_user_delete_user));
        clickInDialog(com.calbevik.common.R.id.tv_dialog_enter);
        AppHost.waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未登录", text(R.id.tv_user_nickname).getText().toString());
        // After deletion the delete entry is hidden again, as it is for any signed-out user.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_user_delete_user).getVisibility());
    }

    @Test
    public void logOutWithATokenTheServerDoesNotKnowShowsItsMessage() {
        signInFromHeader();
        // A token the server does not know makes it refuse the log out with its own message, which
        // the app shows as a toast (as ConvertUtil does for any code other than 200).
        SPUtils.setParam("token", "unknown");
        click(activity.findViewById(R.id.ll_user_loginout));
        clickInDialog(com.calbevik.common.R.id.tv_dialog_enter);
        AppHost.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused log out keeps the token and the log out entry.
        assertEquals("unknown", SPUtils.getParam("token", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_user_loginout).getVisibility());
    }

    @Test
    public void teenagerSwitchNeedsThePassword() {
        SwitchMaterial teenager = activity.findViewById(R.id.sm_teenager);
        // Each flip of the switch opens the password dialog; the switch and the stored setting
        // change only after the right password is confirmed.
        click(teenager);
        ((EditText) dialogWith(R.id.passwordView).findViewById(R.id.passwordView)).setText("1234");
        // "1234" turns teenager mode on; the same password turns it off at the end.
        clickInDialog(R.id.btnConfirm);
        assertTrue(teenager.isChecked());
        assertEquals(true, SPUtils.getParam("teenager", false));

        click(teenager);
        ((EditText) dialogWith(R.id.passwordView).findViewById(R.id.passwordView)).setText("9999");
        // A wrong password shows 密码错误, leaves the setting on and keeps the dialog open, which the
        // next lines reuse.
        clickInDialog(R.id.btnConfirm);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(true, SPUtils.getParam("teenager", false));

        ((EditText) dialogWith(R.id.passwordView).findViewById(R.id.passwordView)).setText("");
        clickInDialog(R.id.btnConfirm);
        // An empty password is refused with 请输入密码 before any check.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((EditText) dialogWith(R.id.passwordView).findViewById(R.id.passwordView)).setText("1234");
        clickInDialog(R.id.btnConfirm);
        assertFalse(teenager.isChecked());
        assertEquals(false, SPUtils.getParam("teenager", true));
    }

    @Test
    public void agreementPrivacyAndCustomerServiceOpenWebPages() {
        click(activity.findViewById(R.id.ll_user_agreement));
        Intent agreement = nextStarted(activity);
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        // Agreement and privacy take their url extras from the pact and politics string resources,
        // and the title extra is what the page shows.
        assertEquals(activity.getString(R.string.pact), agreement.getStringExtra("url"));

        click(activity.findViewById(R.id.ll_user_privacy));
        Intent privacy = nextStarted(activity);
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals(activity.getString(R.string.politics), privacy.getStringExtra("url"));

        click(activity.findViewById(R.id.ll_sskf));
        Intent service = nextStarted(activity);
        assertEquals("实时客服", service.getStringExtra("title"));
        // Customer service opens a fixed page address with token=0 while no one is signed in.
        assertTrue(service.getStringExtra("url").startsWith("https://h5.service.example/userService/#/?token=0&appid="));

        // The privacy intent is built into a real WebActivity to check that it shows the title and
        // loads the url it was given.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(com.calbevik.common.R.id.tv_title)).getText().toString());
        android.webkit.WebView page = web.findViewById(com.calbevik.common.R.id.wv_content);
        assertEquals(activity.getString(R.string.politics), shadowOf(page).getLastLoadedUrl());
        // the page's script calls android.onBack()
        ((com.talrator.common.ad.util.JavascriptUtils) shadowOf(page).getJavascriptInterface("android")).onBack();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aboutShowsVersionContactAndCompanyAndBackCloses() {
        click(activity.findViewById(R.id.ll_about));
        Intent intent = nextStarted(activity);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        View root = about.findViewById(android.R.id.content);
        // Version and contact lines are matched anywhere in the layout; the company name is
        // checked in tv_company.
        assertTrue(MainActivityTest.hasText(root, "版本号：v1.0.0"));
        assertTrue(MainActivityTest.hasText(root, "联系邮箱：" + about.getString(com.calbevik.common.R.string.email)));
        assertEquals(about.getString(com.calbevik.common.R.string.company), ((TextView) about.findViewById(R.id.tv_company)).getText().toString());
        // The first child of the layout's first child is the back control, and clicking it
        // finishes About.
        click(((android.view.ViewGroup) ((android.view.ViewGroup) root).getChildAt(0)).getChildAt(0));
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackRefusesEmptyContentAndSubmitsAFilledOne() {
        // Feedback is sent by a signed-in user, so sign-in comes first.
        signInFromHeader();
        click(activity.findViewById(R.id.ll_user_feedback));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, nextStarted(activity)).setup().get();
        // Submitting with an empty box only shows 请填写反馈内容, and the page stays open.
        click(feedback.findViewById(R.id.tv_submit_feedback));
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("聊天很好玩");
        click(feedback.findViewById(R.id.tv_submit_feedback));
        // With text filled in, the page closes once the server has answered, then shows 提交成功.
        AppHost.waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewForVipAsksToSignInFirstThenOpensTheReviewPage() {
        // Signed out, the entry only shows 请先登录, starts nothing and brings up the login dialog
        // used on the next lines.
        click(activity.findViewById(R.id.ll_pingjia));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
        clickInDialog(com.calbevik.common.R.id.tv_tourist_login);
        // After the tourist sign-in the review page is started without another click, so the test
        // waits for the started intent.
        AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = nextStarted(activity);
        assertEquals(FreeVipActivity.class.getName(), intent.getComponent().getClassName());
        FreeVipActivity review = Robolectric.buildActivity(FreeVipActivity.class, intent).setup().get();
        // The review page then reads 未提交 in tv_tips once its status has loaded.
        AppHost.waitFor(() -> "未提交".contentEquals(((TextView) review.findViewById(R.id.tv_tips)).getText()));
    }
}
