/*
 * Drives the chat screen under Robolectric, with each test building a fresh ChatActivity whose
 * "DATA" extra is the Gson JSON of one pool character, opened from a main activity that has
 * already been through signIn. The helpers read rows straight from the view model's adapter, type
 * into the input and tap send, lay a RecyclerView out so a row's child view exists, and dispatch
 * raw touch events followed by an idle. Replies arrive asynchronously, so tests wait until the
 * last row is no longer the "思考中" placeholder before asserting. Stored history is read back from
 * LitePal by roleName, and timed behaviour such as voice playback and the interstitial delay is
 * advanced with the main looper's idleFor.
 */
package com.evsatec.qilii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.adapter.AiAdapter;
import com.calbevik.common.model.AIData;
import com.evsatec.qilii.activity.ChatActivity;
import com.evsatec.qilii.activity.MainActivity;
import com.evsatec.qilii.model.ChatListDataPool;
import com.evsatec.qilii.model.ChatMsg;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The chat screen, started with a character's JSON as its callers start it.
 */
public class ChatActivityTest extends AppTest {
    /**
     * Pool title used twice: to look up the character for the intent and as the roleName saved
     * messages are filtered by; the name shown on screen differs from it.
     */
    private static final String TITLE = "控制欲男友";
    /**
     * Host activity whose context builds every chat intent.
     */
    private MainActivity main;

    @Before
    public void signedIn() {
        // A new main activity is launched before each test, so each test starts from its own host
        // and signIn call.
        main = AppHost.launchMain();
        signIn(main);
    }

    private ChatActivity openChat() {
        // The character travels as JSON under "DATA", the same form the list and home tests expect
        // callers to send.
        Intent intent = new Intent(main, ChatActivity.class)
                .putExtra("DATA", new Gson().toJson(ChatListDataPool.INSTANCE.getByTitle(TITLE)));
        // setup() runs the whole create-to-resume sequence, so each call yields an independent,
        // visible activity; the history test relies on this to open a second one over the same
        // stored messages.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static List<AIData> rows(ChatActivity chat) {
        // Returns the adapter's own list, so a size taken earlier goes stale after a send; callers
        // re-read it each time.
        return chat.getMViewModel().getMAdapter().getData();
    }

    private static String last(ChatActivity chat) {
        List<AIData> rows = rows(chat);
        // Throws on an empty list; every chat here opens with at least the intro row.
        return rows.get(rows.size() - 1).getContent();
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edt_content)).setText(text);
        click(chat.findViewById(R.id.iv_send));
    }

    private static View rowView(RecyclerView rv, int position, int id) {
        // A fixed 1080x1920 pass before and after scrolling is needed because scrollToPosition
        // only takes effect on the next layout; without the second pass an offscreen row has no
        // view holder and the chain throws a NullPointerException.
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        rv.scrollToPosition(position);
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void touch(View view, int action, float y) {
        // Down time and event time are both now and x is fixed at 10, so only y tells a press from
        // a slide: 1500 followed by 1100 is a 400-pixel move upward.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
        // Idling lets whatever the touch posted run before the caller asserts.
        AppHost.idle();
    }

    @Test
    public void sendingShowsTheReplyAndSavesBothMessages() {
        ChatActivity chat = openChat();
        // The title bar shows the character's display name, not TITLE.
        assertEquals("顾衍", ((android.widget.TextView) chat.findViewById(R.id.title)).getText().toString());
        // the avatar's address can't be reached here: its placeholder shows
        android.graphics.drawable.Drawable avatar = ((android.widget.ImageView) chat.findViewById(R.id.avatar_small)).getDrawable();
        assertEquals(com.calbevik.common.R.mipmap.icon_logo_bg, shadowOf(avatar).getCreatedFromResId());
        // The first row is the character's introduction.
        assertTrue(rows(chat).get(0).getContent().startsWith("简介\n\n我是顾衍"));
        send(chat, "你好");
        // Right after sending, the user's message is second to last and the reply slot is last.
        assertEquals("你好", rows(chat).get(rows(chat).size() - 2).getContent());
        AppHost.waitFor(() -> !"思考中".equals(last(chat)));
        assertEquals("顾衍听到你说「你好」，我都记在心里了。", last(chat));
        // Ordering by time ascending puts the user's message before the reply.
        List<ChatMsg> saved = LitePal.where("roleName = ?", TITLE).order("time asc").find(ChatMsg.class);
        assertEquals(2, saved.size());
        assertEquals("你好", saved.get(0).getContent());
        // The stored reply carries a "(AI生成)" suffix that the on-screen row lacks.
        assertEquals("顾衍听到你说「你好」，我都记在心里了。(AI生成)", saved.get(1).getContent());
        // A successful send clears the input.
        assertEquals("", ((EditText) chat.findViewById(R.id.edt_content)).getText().toString());
    }

    @Test
    public void anEmptyInputSendsNothingAndAFailedCallSaysSo() {
        ChatActivity chat = openChat();
        int before = rows(chat).size();
        // Whitespace-only text counts as empty: a toast appears and no row is added.
        send(chat, "   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, rows(chat).size());

        // With the server stopped, the reply call fails and the placeholder is replaced by the
        // network error text.
        server.stop();
        send(chat, "在吗");
        AppHost.waitFor(() -> !"思考中".equals(last(chat)));
        assertEquals("网络异常，请稍后再试", last(chat));
    }

    @Test
    public void holdToSpeakSendsTheRecognisedTextAndSlidingUpCancels() {
        // Granted before the activity opens, so pressing records at once without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = openChat();
        // The mic/keyboard toggle swaps the text input for the hold-to-speak button.
        click(chat.findViewById(R.id.iv_mic_keyboard));
        View speak = chat.findViewById(R.id.tv_press_to_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.edt_content).getVisibility());

        int before = rows(chat).size();
        touch(speak, MotionEvent.ACTION_DOWN, 1500);
        // While the press is held, the view model exposes a view whose waveView is shown.
        assertTrue(chat.getMViewModel().getMView().findViewById(R.id.waveView).isShown());
        touch(speak, MotionEvent.ACTION_MOVE, 1100);
        // Releasing after the 400-pixel slide up cancels: no rows are added and the view model's
        // view is cleared.
        touch(speak, MotionEvent.ACTION_UP, 1100);
        assertEquals(before, rows(chat).size());
        assertEquals(null, chat.getMViewModel().getMView());

        touch(speak, MotionEvent.ACTION_DOWN, 1500);
        touch(speak, MotionEvent.ACTION_UP, 1500);
        // A release in place sends, adding the recognised text at index before and the reply after
        // it.
        AppHost.waitFor(() -> rows(chat).size() == before + 2 && !"思考中".equals(last(chat)));
        String spoken = rows(chat).get(before).getContent();
        // The recognised text must start with "语音输入" and end with "秒".
        assertTrue(spoken, spoken.startsWith("语音输入") && spoken.endsWith("秒"));
        // The reply quotes the spoken text.
        assertTrue(last(chat).contains(spoken));
    }

    @Test
    public void withoutTheMicrophonePressingAsksForItThenOffersTheSettings() {
        ChatActivity chat = openChat();
        click(chat.findViewById(R.id.iv_mic_keyboard));
        View speak = chat.findViewById(R.id.tv_press_to_speak);
        int before = rows(chat).size();
        touch(speak, MotionEvent.ACTION_DOWN, 1500);
        // With no permission granted, the first press requests RECORD_AUDIO and shows no recording
        // view.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, chat.getMViewModel().getMView());
        touch(speak, MotionEvent.ACTION_UP, 1500);
        assertEquals(before, rows(chat).size());

        // Counted before the second press so the test can check that no new dialog appears.
        int dialogs = ShadowDialog.getShownDialogs().size();
        touch(speak, MotionEvent.ACTION_DOWN, 1500);
        // After the request was not granted, a second press opens the app's details settings page
        // with a toast instead.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(chat).getAction());
        assertEquals("打开录音权限后,方可使用相关功能", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        touch(speak, MotionEvent.ACTION_UP, 1500);
        assertEquals(before, rows(chat).size());
    }

    @Test
    public void aReplyIsPlayedWithTheCharactersVoiceAndASecondStopsIt() {
        ChatActivity chat = openChat();
        send(chat, "唱首歌");
        AppHost.waitFor(() -> !"思考中".equals(last(chat)));
        AiAdapter adapter = chat.getMViewModel().getMAdapter();
        // Index of the first, shorter reply; the second request asks for a longer one, so its
        // reply plays longer.
        int first = adapter.getData().size() - 1;
        send(chat, "再唱一首更长一点的歌");
        AppHost.waitFor(() -> !"思考中".equals(last(chat)));
        int second = adapter.getData().size() - 1;
        rowView(chat.findViewById(R.id.rv_list), first, com.calbevik.common.R.id.iv_voice_speak).performClick();
        // Play status is 2 right after the click and 3 once posted work has run; 1 is the status a
        // row returns to when stopped and when it finishes.
        assertEquals(2, adapter.getData().get(first).getPlayStatus());
        AppHost.idle();
        assertEquals(3, adapter.getData().get(first).getPlayStatus());

        rowView(chat.findViewById(R.id.rv_list), second, com.calbevik.common.R.id.iv_voice_speak).performClick();
        AppHost.idle();
        // Starting the second reply stops the first, which drops back to 1.
        assertEquals(1, adapter.getData().get(first).getPlayStatus());
        assertEquals(3, adapter.getData().get(second).getPlayStatus());
        // past the end of the first, shorter reply, the second still plays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L * adapter.getData().get(first).getContent().length()));
        assertEquals(3, adapter.getData().get(second).getPlayStatus());
        // Ten more seconds lets the longer reply finish and return to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, adapter.getData().get(second).getPlayStatus());
    }

    @Test
    public void suggestionsComeFromWhatWasSaidAndOneFillsTheInput() {
        ChatActivity chat = openChat();
        send(chat, "我想周末去海边散步");
        AppHost.waitFor(() -> !"思考中".equals(last(chat)));
        click(chat.findViewById(R.id.iv_show_inspiration));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_inspiration).getVisibility());
        RecyclerView replies = chat.findViewById(R.id.rv_reply);
        // Suggestions load asynchronously; the test waits until all three are present.
        AppHost.waitFor(() -> replies.getAdapter().getItemCount() == 3);
        View first = rowView(replies, 0, R.id.tv_sentence_show);
        String suggestion = ((android.widget.TextView) first).getText().toString();
        // The first suggestion is built around the last thing the user said.
        assertEquals("「我想周末去海边散步」这件事，你怎么看？", suggestion);
        // Tapping a suggestion copies its text into the input and closes the panel.
        click((View) first);
        assertEquals(suggestion, ((EditText) chat.findViewById(R.id.edt_content)).getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.ll_inspiration).getVisibility());
    }

    @Test
    public void historyComesBackOnReopeningAndResetClearsIt() {
        ChatActivity chat = openChat();
        send(chat, "记得我吗");
        AppHost.waitFor(() -> !"思考中".equals(last(chat)));

        ChatActivity again = openChat();
        // Four rows: the two opening rows plus the stored message and reply.
        assertEquals(4, rows(again).size());
        assertEquals("记得我吗", rows(again).get(2).getContent());
        assertEquals("顾衍听到你说「记得我吗」，我都记在心里了。", last(again));

        // Reset is a two-step action: open the reset panel, then confirm.
        click(again.findViewById(R.id.iv_show_reset));
        click(again.findViewById(R.id.ll_reset));
        // Reset returns the screen to its two opening rows and deletes every stored message for
        // the title.
        assertEquals(2, rows(again).size());
        assertEquals(0, LitePal.where("roleName = ?", TITLE).find(ChatMsg.class).size());
    }

    @Test
    public void theVipEntryOpensTheVipPageAndItsResultRefreshesTheChat() {
        ChatActivity chat = openChat();
        View entry = chat.findViewById(R.id.img_start_webView);
        assertEquals(View.VISIBLE, entry.getVisibility());
        click(entry);
        // The entry starts VipActivity for a result, marked with isFromVideo set to true.
        Intent vip = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(com.calbevik.common.activity.VipActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(vip.getBooleanExtra("isFromVideo", false));
        // isVip is set before the result is delivered, because the refresh that follows reads it
        // to hide the entry.
        com.calbevik.common.util.SPUtils.setParam("isVip", true);
        shadowOf(chat).receiveResult(vip, android.app.Activity.RESULT_OK, new Intent());
        AppHost.idle();
        assertEquals(View.GONE, entry.getVisibility());
    }

    @Test
    public void aFreeCharacterShowsAnInterstitialOnOpenAndAgain30sAfterItCloses() {
        // Robolectric's shown-dialog list keeps earlier dialogs, so counts are compared rather
        // than identities.
        int before = ShadowDialog.getShownDialogs().size();
        openChat();
        // Opening a chat with this free character shows one interstitial straight away.
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().dismiss();
        // At 29 s after dismissal no second dialog has appeared; at 31 s one has, so the delay is
        // measured from the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before + 2, ShadowDialog.getShownDialogs().size());
    }
}
