/*
 * Tests the FM tab, playing a placeholder sound that Robolectric's ShadowMediaPlayer treats as a
 * 2000 ms track. Setup registers that track's media info, keeps the shadow of each newly created
 * player in `player`, launches the main activity and selects tab 1. Playback state lives in the
 * shared AppHost.musicControl, and timers run on the main looper clock, so every tap is followed
 * by tick() to advance it. In MediaInfo the second argument is the preparation delay: 0 prepares
 * at once, -1 never finishes, and 1500 finishes 1500 ms later. Gating mirrors the chat tests: VIP
 * moves freely, others go through the ad-for-free dialog, and isNature sends users to the VIP
 * page.
 */
package com.evsatec.qilii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.util.SPUtils;
import com.evsatec.qilii.activity.ChatActivity;
import com.evsatec.qilii.activity.MainActivity;
import com.evsatec.qilii.model.FMDetailData;
import com.evsatec.qilii.model.ChatListDataPool;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The FM tab: the catalogue, the player controls and the song list.
 */
public class FmTabTest extends AppTest {
    private MainActivity activity;
    private DataSource sound;
    private ShadowMediaPlayer player;

    @Before
    public void openFm() {
        // The host's part: the placeholder sound is a 2-second track to Robolectric's media player.
        sound = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("android.resource://com.evsatec.qilii/raw/fm_placeholder"));
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Always holds the most recently created player shadow, so tests act on whichever player
        // the current track made.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        activity = AppHost.launchMain();
        // Tab 1 is the FM tab; the idle lets its fragment finish loading.
        activity.navigationBar.selectTab(1, true);
        AppHost.idle();
    }

    private String song() {
        return ((TextView) activity.findViewById(R.id.tv_song_name)).getText().toString();
    }

    private int image(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void tick(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void playDefault() {
        // The first tap plays the default track; the 600 ms tick lets preparation and the posted
        // start run.
        click(activity.findViewById(R.id.iv_pause));
        tick(600);
        assertTrue(AppHost.musicControl.isPlaying());
    }

    private RecyclerView songList() {
        // The song list lives in a dialog, so it is looked up there and laid out before holders
        // are read.
        RecyclerView rv = dialogWith(R.id.rv_songlist).findViewById(R.id.rv_songlist);
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void theDefaultTrackIsShownAndTheFirstTapPlaysIt() {
        assertEquals("雨天的信", song());
        assertEquals("沈若溪", ((TextView) activity.findViewById(R.id.tv_song_author)).getText().toString());
        // Shows 00:02 because the registered duration is 2000 ms.
        assertEquals("00:02", ((TextView) activity.findViewById(R.id.tv_song_time_right)).getText().toString());
        playDefault();
        // While playing, the button shows icon_play_or_pause; once paused it shows
        // icon_pause_or_play.
        assertEquals(R.mipmap.icon_play_or_pause, image(R.id.iv_pause));

        click(activity.findViewById(R.id.iv_pause));
        tick(600);
        assertFalse(AppHost.musicControl.isPlaying());
        assertEquals(R.mipmap.icon_pause_or_play, image(R.id.iv_pause));
        click(activity.findViewById(R.id.iv_pause));
        tick(600);
        assertTrue(AppHost.musicControl.isPlaying());
    }

    @Test
    public void nextAndPreviousMoveToTheNeighboursForVip() {
        SPUtils.setParam("isVip", true);
        playDefault();
        click(activity.findViewById(R.id.iv_next));
        tick(600);
        assertEquals("清晨的咖啡", song());
        click(activity.findViewById(R.id.iv_preview));
        tick(600);
        assertEquals("雨天的信", song());
        // A second previous from the default track lands on 晚安小夜曲.
        click(activity.findViewById(R.id.iv_preview));
        tick(600);
        assertEquals("晚安小夜曲", song());
    }

    @Test
    public void withoutVipNextMovesOnlyAfterTheReward() {
        playDefault();
        // Without VIP, next keeps the current track and opens the ad dialog with the FM
        // background.
        click(activity.findViewById(R.id.iv_next));
        tick(600);
        assertEquals("雨天的信", song());
        ImageView background = ADForFreeDialogs.find(activity).requireView().findViewById(R.id.iv_fm_or_chat);
        assertEquals(R.mipmap.ad_for_free_fm_bg, shadowOf(background.getDrawable()).getCreatedFromResId());
        ADForFreeDialogs.clickWatch(activity);
        tick(600);
        assertEquals("清晨的咖啡", song());
    }

    @Test
    public void aTrackThatFailsToLoadLeavesNextWorking() {
        SPUtils.setParam("isVip", true);
        playDefault();
        // A delay of -1 means the next player never finishes preparing, and the error listener is
        // then fired by hand to make that track fail.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(2000, -1));
        click(activity.findViewById(R.id.iv_next));
        tick(600);
        player.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        // Media info is set back to 0 delay before the next tap so the following track prepares
        // normally.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(2000, 0));
        click(activity.findViewById(R.id.iv_next));
        tick(600);
        // Next from the failed last track moves on to 晚安小夜曲 and plays it.
        assertEquals("晚安小夜曲", song());
        assertTrue(AppHost.musicControl.isPlaying());
    }

    @Test
    public void progressPollingLeavesATrackThatIsPreparingAlone() {
        SPUtils.setParam("isVip", true);
        // EMULATE is set on the current player shadow so that calls made in a state the player
        // can't accept are handled as a device would rather than ignored.
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        playDefault();
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(2000, 1500));
        click(activity.findViewById(R.id.iv_next));
        tick(600);
        // At 600 ms the new 1500 ms track is still preparing; the next 1000 ms brings it to 1600
        // ms, past preparation, and it plays.
        assertEquals(ShadowMediaPlayer.State.PREPARING, player.getState());
        tick(1000);
        assertEquals("清晨的咖啡", song());
        assertTrue(AppHost.musicControl.isPlaying());
    }

    @Test
    public void theElapsedTimeTicksOnceASecondHoweverOftenTheTabReturnsAndStopsWithTheTab() {
        // A one-element array so the anonymous watcher can increment a local counter.
        int[] ticks = {0};
        ((TextView) activity.findViewById(R.id.tv_song_time_left)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ticks[0]++;
            }
        });
        // Three round trips away from and back to the tab must not stack timers: one second still
        // yields exactly one change.
        for (int i = 0; i < 3; i++) {
            activity.navigationBar.selectTab(0, true);
            activity.navigationBar.selectTab(1, true);
        }
        AppHost.idle();
        // Reset after the idle so only changes inside the timed second are counted.
        ticks[0] = 0;
        tick(1000);
        assertEquals(1, ticks[0]);

        FragmentManager fm = activity.getSupportFragmentManager();
        // Removing the FM fragment (index 1) must stop the updates: 3 s pass with no change.
        fm.beginTransaction().remove(fm.getFragments().get(1)).commitNow();
        ticks[0] = 0;
        tick(3000);
        assertEquals(0, ticks[0]);
    }

    @Test
    public void pickingFromTheSongList() {
        SPUtils.setParam("isVip", true);
        click(activity.findViewById(R.id.iv_songlist));
        assertEquals(3, songList().getAdapter().getItemCount());
        // Position 2 of the song list is 清晨的咖啡.
        click(songList().findViewHolderForAdapterPosition(2).itemView);
        tick(600);
        assertEquals("清晨的咖啡", song());
        assertTrue(AppHost.musicControl.isPlaying());

        SPUtils.setParam("isVip", false);
        click(activity.findViewById(R.id.iv_songlist));
        // Without VIP, picking position 0 keeps the current track until the ad is watched.
        click(songList().findViewHolderForAdapterPosition(0).itemView);
        tick(600);
        assertEquals("清晨的咖啡", song());
        ADForFreeDialogs.clickWatch(activity);
        tick(600);
        assertEquals("晚安小夜曲", song());

        // With isNature set, a gated pick opens VipActivity instead of the ad dialog.
        com.calbevik.common.CApplication.getInstance().isNature = true;
        click(activity.findViewById(R.id.iv_songlist));
        click(songList().findViewHolderForAdapterPosition(1).itemView);
        assertEquals(VipActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void aFavouriteIsStoredAndListedUnderFavourites() {
        // A non-favourite track is saved first, so the favourite query has to filter and a count
        // of 1 shows that only the tapped track was flagged.
        new Gson().fromJson("{\"name\":\"雪夜\",\"author\":\"沈若溪\"}", FMDetailData.class).save();
        playDefault();
        click(activity.findViewById(R.id.iv_music_collect));
        assertEquals(R.mipmap.icon_song_favorite, image(R.id.iv_music_collect));
        // The flag is stored so that it matches "1" in the query.
        assertEquals("雨天的信", LitePal.where("isFavourite = ?", "1").find(FMDetailData.class).get(0).getName());
        assertEquals(1, LitePal.where("isFavourite = ?", "1").find(FMDetailData.class).size());

        click(activity.findViewById(R.id.iv_songlist));
        clickInDialog(R.id.tv_favourite_list);
        assertEquals(1, songList().getAdapter().getItemCount());
        // The favourites view shows v_favor_list_bg, and only the one favourite is listed.
        assertEquals(View.VISIBLE, dialogWith(R.id.v_favor_list_bg).findViewById(R.id.v_favor_list_bg).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        // A second tap clears the flag and no stored track remains a favourite.
        click(activity.findViewById(R.id.iv_music_collect));
        assertEquals(R.mipmap.icon_song_unfavorite, image(R.id.iv_music_collect));
        assertEquals(0, LitePal.where("isFavourite = ?", "1").find(FMDetailData.class).size());
    }

    @Test
    public void textAndPictureViewsToggle() {
        click(activity.findViewById(R.id.iv_show_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_text).getVisibility());
        assertEquals(R.mipmap.icon_show_pic, image(R.id.iv_show_text));
        click(activity.findViewById(R.id.iv_show_text));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_text).getVisibility());
        assertEquals(R.mipmap.icon_show_text, image(R.id.iv_show_text));
    }

    @Test
    public void completionMovesOnInOrderModeAndRepeatsInSingleMode() {
        playDefault();
        // 2500 ms runs past the 2000 ms track, so completion fires; in the default mode 0 it moves
        // to the next track.
        tick(2500);
        assertEquals("清晨的咖啡", song());

        click(activity.findViewById(R.id.iv_mode));
        assertEquals(R.mipmap.icon_play_mode_1, image(R.id.iv_mode));
        // One tap switches to mode 1, in which completion replays the same track.
        assertEquals(1, AppHost.musicControl.getPlayMode());
        tick(2500);
        assertEquals("清晨的咖啡", song());
        assertTrue(AppHost.musicControl.isPlaying());

        click(activity.findViewById(R.id.iv_mode));
        // Another tap goes back to mode 0, so the button moves between just these two modes.
        assertEquals(0, AppHost.musicControl.getPlayMode());
        assertEquals(R.mipmap.icon_play_mode_0, image(R.id.iv_mode));
    }

    @Test
    public void openingAChatPausesPlayback() {
        playDefault();
        Robolectric.buildActivity(ChatActivity.class, new Intent(activity, ChatActivity.class)
                .putExtra("DATA", new Gson().toJson(ChatListDataPool.INSTANCE.getByTitle("元气女友")))).setup();
        AppHost.idle();
        // Opening a chat pauses the shared music control.
        assertFalse(AppHost.musicControl.isPlaying());
    }
}
