/*
 * Runs the FM player screen: it loads every FMDetailData row from LitePal, binds to MusicService,
 * and hands the service that list as the playlist once the binding connects. The service then
 * drives the screen through two listeners. A track change refreshes the labels, background,
 * favourite toggle and paragraph list. A progress tick updates the seek bar, the play/pause
 * control and the shared position fields. Two main-thread tickers read those fields to show
 * elapsed time and to highlight the paragraph being read. Previous, next and playlist picks are
 * gated by VIP status, the isNature flag, the SDK switch and rewarded-video ads, and initData
 * reads views that initView looks up, so it must run after it.
 */
package com.evsatec.qilii.fragment;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evsatec.qilii.R;
import com.evsatec.qilii.adapter.ParagraphAdapter;
import com.evsatec.qilii.dialog.ADForFreeDialog;
import com.evsatec.qilii.dialog.PlaySongListDialog;
import com.evsatec.qilii.model.FMDetailData;
import com.evsatec.qilii.model.Paragraph;
import com.evsatec.qilii.service.MusicService;
import com.evsatec.qilii.util.ParagraphParser;
import com.evsatec.qilii.util.ParagraphTimeCalculator;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.util.GlideEngine;
import com.calbevik.common.util.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.List;
import java.util.stream.IntStream;

import org.litepal.LitePal;

public class FMFragment extends BaseFragment {

    private ImageView ivSongList;
    private TextView tvTextShowTitle;
    private TextView tvTextShowAuthor;
    private TextView tvSongName;
    private TextView tvSongAuthor;
    private SeekBar progressBar;
    private ImageView ivPlayPause;
    private ImageView ivMode;
    private ImageView ivNext;
    private ImageView ivPreview;
    private TextView tvSongTimeLeft;
    private RelativeLayout rlBg;
    private TextView tvSongTimeRight;
    private TextView tvDescription;
    private ImageView ivIconText; //文本图标
    private ImageView ivShowText; //显示文本框
    private ImageView ivCollection;
    /**
     * Chooses, for isNature users when the SDK switch is on, between opening the VIP page and
     * playing the pick directly; the direct branch sets it back to true.
     */
    private boolean natureSecond = true;
    /**
     * Playlist position last chosen here; it is sent to the service on connect and again after
     * each manual play.
     */
    private int currentIndex; //当前播放歌曲的索引
    private RecyclerView recyclerView;
    private LinearLayout llTextShow;
    private PlaySongListDialog songDialog;
    private List<FMDetailData> allMusicList;
    private MusicService musicService;
    private MusicService.MusicControl musicControl;
    /**
     * Set from the return value of bindService and cleared on disconnect or unbind; onDestroy
     * unbinds only while it is true.
     */
    private boolean serviceBound = false;
    /**
     * True until the first play starts; while true, the play button starts the default track
     * instead of resuming.
     */
    private boolean isDefaultPlay = true;
    private boolean isReward;
    private FMDetailData defaultData;
    private ParagraphAdapter adapter;
    /**
     * Written only by the progress listener; updateTask skips paragraph work while it is false.
     */
    private boolean isFmPlaying;
    /**
     * Track length in milliseconds, derived from the seconds value of the current track.
     */
    private int audioDuration = 0;
    private String fullText;
    /**
     * Latest playback position in milliseconds from the service; both tickers read it instead of
     * asking the service.
     */
    private int musicCurrentTime;
    private List<Paragraph> paragraphs;
    private ParagraphTimeCalculator calculator;
    /**
     * Both tickers post to the main looper, so they can touch views without extra synchronization.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shows the last position the service reported, so the label can lag the real position by up
     * to about a second.
     */
    private final Runnable updateLeft = new Runnable() {
        @Override
        public void run() {
            tvSongTimeLeft.setText(formatTime(musicCurrentTime));
            handler.postDelayed(this, 1000); // 每秒更新一次
        }
    };
    /**
     * Every 400 ms, maps the playback position to a paragraph index. It does list work only when
     * that index differs from the highlighted one. It uses adapter and calculator, which are
     * created in onMusicChanged, so it relies on a track change having happened before the service
     * reports playing.
     */
    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            if (isFmPlaying) {
                long currentTime = musicCurrentTime;
                int index = calculator.findIndex(currentTime);
                // Skipping an unchanged index avoids redrawing the whole list and scrolling again
                // on every tick.
                if (index != adapter.currentIndex) {

                    adapter.currentIndex = index;
                    adapter.notifyDataSetChanged();
                    // 将当前段落滚动到列表上方三分之一处
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {

                        // The offset is measured from the list's top edge. With a 900 px list the
                        // paragraph's top lands 300 px down, about a third of the way.
                        layoutManager.scrollToPositionWithOffset(index, recyclerView.getHeight() / 3);
                    }
                }
            }
            // Reposts even while paused, so highlighting resumes as soon as isFmPlaying turns
            // true.
            handler.postDelayed(this, 400);
        }
    };
    /**
     * Wires the fragment to the service once the binding connects. The playlist and both listeners
     * are installed here, not in initData, because the control object exists only after
     * connection.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicControl = (MusicService.MusicControl) service;
            musicService = musicControl.getService();
            serviceBound = true;
            //播放列表
            musicControl.setPlayList(allMusicList, currentIndex);

            // 监听切换歌曲
            musicService.setOnMusicChangeListener(new MusicService.OnMusicChangeListener() {
                @Override
                public void onMusicChanged(FMDetailData data, int index) {
                    // Loads the cover as a bitmap so it can become the page background instead of
                    // an ImageView's content.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(data.getPictureUrl())
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The cover bitmap becomes the page background. The previous
                                    // background stays until a new bitmap is ready.
                                    rlBg.setBackground(new BitmapDrawable(mContext.getResources(),resource));
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                    // Glide may reuse the bitmap once it is cleared.
                                    rlBg.setBackground(placeholder);
                                }
                            });
                    // The small cover next to the text view is loaded separately from the
                    // background.
                    GlideEngine.createGlideEngine().loadImage(mContext, data.getAvator(), ivIconText);
                    tvSongTimeRight.setText(data.getMp3TimeStr());
                    tvTextShowTitle.setText(data.getName());
                    tvSongName.setText(data.getName());
                    tvTextShowAuthor.setText(data.getAuthor());
                    tvSongAuthor.setText(data.getAuthor());
                    // A value of 0 means not favourite; any other value shows the favourite icon.
                    if (data.getIsFavourite() == 0) {
                        ivCollection.setImageResource(R.mipmap.icon_song_unfavorite);
                    } else {
                        ivCollection.setImageResource(R.mipmap.icon_song_favorite);
                    }
                    fullText = data.getDescription();
                    tvDescription.setText(data.getDescription());
                    // getTime is in seconds; a 180 second track gives audioDuration 180000, the
                    // unit the calculator and the position use.
                    audioDuration = data.getTime() * 1000;//总时长
                    // A new parser result, adapter and calculator are built for every track, so
                    // the highlighted index starts fresh with each change.
                    paragraphs = ParagraphParser.parse(fullText);
                    adapter = new ParagraphAdapter(paragraphs);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter);
                    // The calculator splits audioDuration across the paragraphs; updateTask asks
                    // it which paragraph the current millisecond falls in.
                    calculator = new ParagraphTimeCalculator(paragraphs, audioDuration);

                    // The listener is replaced on each track change, so a tap always toggles the
                    // track captured as data for that change.
                    ivCollection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ContentValues values = new ContentValues();
                            // The in-memory object, the icon and the stored row are all flipped
                            // together, so a second tap reads the new value and toggles back.
                            if (data.getIsFavourite() == 0) {//设为收藏，并更新litepal
                                values.put("isFavourite", 1);
                                ivCollection.setImageResource(R.mipmap.icon_song_favorite);
                                data.setIsFavourite(1);
                            } else {
                                ivCollection.setImageResource(R.mipmap.icon_song_unfavorite);
                                data.setIsFavourite(0);
                                values.put("isFavourite", 0);
                            }
                            // Only this track's row is updated, even when its author has others.
                            LitePal.updateAll(FMDetailData.class, values, "id = ?", String.valueOf(data.getBaseObjId()));
                        }
                    });
                }
            });

            // Called by the service with position and duration. It is the only writer of
            // musicCurrentTime and isFmPlaying, which the tickers read.
            musicService.setOnMusicProgressListener(new MusicService.OnMusicProgressListener() {
                @Override
                public void onProgressChanged(int currentPosition, int duration, boolean isPlaying) {

                    musicCurrentTime = currentPosition;
                    isFmPlaying = isPlaying;
                    // The seek bar's max switches to the service's duration here, replacing the
                    // value set from the default track in initData.
                    if (progressBar != null) {
                        progressBar.setMax(duration);
                        progressBar.setProgress(currentPosition);
                    }
                    // The play/pause listener is swapped on each tick to match the state: a tap
                    // pauses while playing and resumes while stopped. This replaces the first-play
                    // listener set in initClick.
                    if (isPlaying) {
                        ivPlayPause.setImageResource(R.mipmap.icon_play_or_pause);
                        ivPlayPause.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                musicControl.pause();
                            }
                        });
                    } else {
                        ivPlayPause.setImageResource(R.mipmap.icon_pause_or_play);
                        ivPlayPause.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                musicControl.resume();
                            }
                        });
                    }
                }
            });
        }

        // Only called when the service process goes away unexpectedly, not on a normal unbind.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
            musicControl = null;
            serviceBound = false;
        }
    };

    public FMFragment() {

    }

    /**
     * The passed control is overwritten by the bound service's binder in onServiceConnected.
     */
    public FMFragment(final MusicService.MusicControl musicControl) {

        this.musicControl = musicControl;
    }

    /**
     * Integer division truncates to whole seconds: 125999 ms gives 125 s, so 02:05. The minutes
     * field pads to two digits but may grow, so 6000000 ms gives 100:00.
     */
    public static String formatTime(int milliseconds) {
        int totalSeconds = milliseconds / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    protected void initView() {
        // fvbi results are cast to the view types the layout is expected to contain; a mismatch
        // throws ClassCastException here.
        ivSongList = (ImageView) fvbi(R.id.iv_songlist);
        tvSongName = (TextView) fvbi(R.id.tv_song_name);
        tvSongAuthor = (TextView) fvbi(R.id.tv_song_author);
        progressBar = (SeekBar) fvbi(R.id.seekBar);
        ivPlayPause = (ImageView) fvbi(R.id.iv_pause);
        rlBg = (RelativeLayout) fvbi(R.id.fragment_bg);
        tvSongTimeLeft = (TextView) fvbi(R.id.tv_song_time_left);
        tvSongTimeRight = (TextView) fvbi(R.id.tv_song_time_right);
        tvDescription = (TextView) fvbi(R.id.tv_description);
        ivIconText = (ImageView) fvbi(R.id.iv_icon_text);//封面小图
        ivShowText = (ImageView) fvbi(R.id.iv_show_text);
        llTextShow = (LinearLayout) fvbi(R.id.ll_text);
        ivCollection = (ImageView) fvbi(R.id.iv_music_collect);
        recyclerView = (RecyclerView) fvbi(R.id.rv_paragraph);
        tvTextShowTitle = (TextView) fvbi(R.id.tv_text_title);
        tvTextShowAuthor = (TextView) fvbi(R.id.tv_text_author);
        ivMode = (ImageView) fvbi(R.id.iv_mode);
        ivNext = (ImageView) fvbi(R.id.iv_next);
        ivPreview = (ImageView) fvbi(R.id.iv_preview);
    }

    @Override
    protected void initData() {
        // The whole table becomes the playlist handed to the service in onServiceConnected, so it
        // is loaded before binding.
        allMusicList = LitePal.findAll(FMDetailData.class);
        Log.d("sjyfmlisttext", "allMusicList.size(): " + allMusicList.size());
        Intent serviceIntent = new Intent(mContext, MusicService.class);
        // BIND_AUTO_CREATE starts the service if needed. The return value records whether the
        // binding was accepted, which onDestroy relies on.
        serviceBound = mContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        //停止音乐
        LiveEventBus.get("STOP_MUSIC", String.class)
                .observe(this, message -> {
                    // Messages can arrive before the binding connects or after it drops, so a null
                    // control is ignored.
                    if (musicControl != null) {
                        musicControl.pause();
                    }
                });
        // Picks the first row whose author matches the fixed value; at least one matching row must
        // exist or get(0) throws.
        defaultData = LitePal.where("author = ?", "沈若溪").find(FMDetailData.class).get(0);
        //加载封面
        GlideEngine.createGlideEngine().loadImage(mContext, defaultData.getAvator(), ivIconText);
        tvSongTimeRight.setText(defaultData.getMp3TimeStr());
        tvSongName.setText(defaultData.getName());
        tvSongAuthor.setText(defaultData.getAuthor());
        // Until the first progress callback, the bar's range is the default track's length in
        // seconds.
        progressBar.setMax(defaultData.getTime());
        //滚动条拖动后seek
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The log divides by 1000 to show seconds; the call below passes the raw progress
                // value unchanged.
                Log.d("sjyProgress", "onStopTrackingTouch: " + seekBar.getProgress() / 1000);
                // The value is in whatever unit the bar's max currently uses. After progress
                // callbacks, that is the service's position.
                musicControl.seekTo(seekBar.getProgress());
            }

        });
    }

    @Override
    protected void initClick() {
        // Three paths: VIP users step back at once; non-VIP isNature users are sent to the VIP
        // page; everyone else gets the ad-unlock dialog.
        ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CApplication.getInstance().getIsVip()) {
                    musicControl.playPrevious();
                } else {
                    if (CApplication.getInstance().isNature) {
                        toClass(VipActivity.class);
                    } else { //开启广告弹框
                        ADForFreeDialog dialog = new ADForFreeDialog(1);
                        dialog.setCallback(new ADForFreeDialog.Callback() {
                            @Override
                            public void onAD() {
                                WaitDialog.show("获取资源中，请稍后...");
                                // The wait dialog covers the ad load. Both failure and success
                                // dismiss it along with the unlock dialog, so neither stays open.
                                RewardVideoAdUtil.getInstance().loadAd("激励视频", requireActivity(), new RewardVideoExListener() {
                                    @Override
                                    public void onRewardFailed(String error) {
                                        WaitDialog.dismiss();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRewardedVideoAdLoaded() {
                                        WaitDialog.dismiss();
                                        dialog.dismiss();
                                        ToastUtil.showShortToast("观看完视频即可解锁");
                                        RewardVideoAdUtil.getInstance().showAd(requireActivity());
                                    }

                                    @Override
                                    public void onReward(boolean isReward) {
                                        // The isReward argument is not checked; this callback
                                        // alone triggers the step back.
                                        musicControl.playPrevious();
                                    }

                                    @Override
                                    public void onClose() {
                                    }
                                });

                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onVip() {
                                toClass(VipActivity.class);
                            }
                        });

                        // The dialog is shown with an empty tag.
                        dialog.show(requireFragmentManager(), "");
                    }

                }

            }
        });
        // Same gating as the previous button, except the unlock reward advances to the next track.
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CApplication.getInstance().getIsVip()) {
                    musicControl.playNext();
                } else {
                    if (CApplication.getInstance().isNature) {
                        toClass(VipActivity.class);
                    } else { //开启广告弹框
                        ADForFreeDialog dialog = new ADForFreeDialog(1);
                        dialog.setCallback(new ADForFreeDialog.Callback() {
                            @Override
                            public void onAD() {
                                WaitDialog.show("获取资源中，请稍后...");
                                RewardVideoAdUtil.getInstance().loadAd("激励视频", requireActivity(), new RewardVideoExListener() {
                                    @Override
                                    public void onRewardFailed(String error) {
                                        WaitDialog.dismiss();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRewardedVideoAdLoaded() {
                                        WaitDialog.dismiss();
                                        dialog.dismiss();
                                        ToastUtil.showShortToast("观看完视频即可解锁");
                                        RewardVideoAdUtil.getInstance().showAd(requireActivity());
                                    }

                                    @Override
                                    public void onReward(boolean isReward) {
                                        // As with the previous button, reaching this callback
                                        // moves the playlist forward whatever its flag says.
                                        musicControl.playNext();
                                    }

                                    @Override
                                    public void onClose() {
                                    }
                                });

                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onVip() {
                                toClass(VipActivity.class);
                            }
                        });

                        dialog.show(requireFragmentManager(), "");
                    }

                }

            }
        });

        // Toggles only between order and single mode. Any other mode the service reports leaves
        // both the mode and the icon unchanged.
        ivMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicControl.getPlayMode() == MusicService.MODE_ORDER) {
                    ivMode.setImageResource(R.mipmap.icon_play_mode_1);
                    musicControl.setPlayMode(MusicService.MODE_SINGLE);
                } else if (musicControl.getPlayMode() == MusicService.MODE_SINGLE) {
                    musicControl.setPlayMode(MusicService.MODE_ORDER);
                    ivMode.setImageResource(R.mipmap.icon_play_mode_0);
                }

            }
        });

        // 播放按钮点击事件
        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts on the first tap. After that, progress callbacks replace this listener
                // with pause/resume ones.
                if (isDefaultPlay) {
                    isDefaultPlay = false;
                    // The default track starts before the index is set, so the service already
                    // plays it when its position is recorded.
                    musicControl.play(defaultData.getMp3Url(), defaultData);
                    // Finds the first playlist entry whose author equals the default track's
                    // author, falling back to 0. For authors [A, B, default] the index is 2.
                    currentIndex = IntStream.range(0, allMusicList.size()).filter(i -> allMusicList.get(i).getAuthor().equals(defaultData.getAuthor())).findFirst().orElse(0);
                    musicControl.setPlayListIndex(currentIndex);
                }
            }
        });

        // A new dialog is built on each tap, so the selection listener always captures the current
        // state.
        ivSongList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                songDialog = new PlaySongListDialog(mContext);
                songDialog.setOnSongSelectedListener(new PlaySongListDialog.OnSongSelectedListener() {
                    @Override
                    public void onSongSelected(FMDetailData selectedData, int position, List<FMDetailData> dataList) {//播放列表选中监听
                        // When the SDK switch is off, any pick plays straight away, with no VIP or
                        // ad check.
                        if (!CApplication.getInstance().isSDKOpen()) {//总控关闭，不需要弹出广告
                            // Every play path installs the dialog's list, plays the pick, clears
                            // isDefaultPlay, then records the position in the service. That keeps
                            // the service's list and index in step with what is playing.
                            musicControl.setPlayList(dataList, position);
                            musicControl.play(selectedData.getMp3Url(), selectedData);
                            isDefaultPlay = false;
                            currentIndex = position;
                            musicControl.setPlayListIndex(position);
                        } else {//总控打开

                            if (CApplication.getInstance().isNature) {//自然量
                                if (natureSecond) {
                                    toClass(VipActivity.class);
                                } else {
                                    musicControl.setPlayList(dataList, position);
                                    musicControl.play(selectedData.getMp3Url(), selectedData);
                                    isDefaultPlay = false;
                                    currentIndex = position;
                                    musicControl.setPlayListIndex(position);
                                    natureSecond = true;
                                }
                            } else {//非自然量
                                // Non-VIP users must unlock each pick with a rewarded video; VIP
                                // users fall through to the direct play below.
                                if (!CApplication.getInstance().getIsVip()) {//弹窗提示广告
                                    ADForFreeDialog dialog = new ADForFreeDialog(1);
                                    dialog.setCallback(new ADForFreeDialog.Callback() {
                                        @Override
                                        public void onAD() {
                                            WaitDialog.show("获取资源中，请稍后...");
                                            RewardVideoAdUtil.getInstance().loadAd("激励视频", requireActivity(), new RewardVideoExListener() {
                                                @Override
                                                public void onRewardFailed(String error) {
                                                    WaitDialog.dismiss();
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void onRewardedVideoAdLoaded() {
                                                    WaitDialog.dismiss();
                                                    dialog.dismiss();
                                                    ToastUtil.showShortToast("观看完视频即可解锁");
                                                    RewardVideoAdUtil.getInstance().showAd(requireActivity());
                                                }

                                                @Override
                                                public void onReward(boolean isReward) {
                                                    // The selection is replayed only from the reward
                                                    // callback, so closing the ad early or a failed load
                                                    // leaves the current track playing.
                                                    musicControl.setPlayList(dataList, position);
                                                    musicControl.play(selectedData.getMp3Url(), selectedData);
                                                    isDefaultPlay = false;
                                                    currentIndex = position;
                                                    musicControl.setPlayListIndex(position);
                                                }

                                                @Override
                                                public void onClose() {
                                                }
                                            });

                                        }

                                        @Override
                                        public void onDismiss() {

                                        }

                                        @Override
                                        public void onVip() {
                                            toClass(VipActivity.class);
                                        }
                                    });

                                    dialog.show(requireFragmentManager(), "");
                                } else {//播放列表自由播放
                                    musicControl.setPlayList(dataList, position);
                                    musicControl.play(selectedData.getMp3Url(), selectedData);
                                    isDefaultPlay = false;
                                    currentIndex = position;
                                    musicControl.setPlayListIndex(position);
                                }
                            }

                        }


                    }
                });
                songDialog.show();
            }
        });

        //切换文本与封面显示
        ivShowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE means the cover view is showing, so a tap switches to text; any other state
                // switches back.
                if (llTextShow.getVisibility() == View.GONE) {
                    textShowClick();//显示文字
                } else {
                    picShowClick();
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_fm;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both tickers so they no longer touch this fragment's views once it is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Unbinds only when the binding was accepted. Calling unbindService for a connection
        // that is not bound throws IllegalArgumentException.
        if (serviceBound) {
            mContext.unbindService(connection);
            serviceBound = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both tickers start here and then repost themselves. A copy left from an earlier resume
        // is removed first, so one of each runs.
        handler.removeCallbacksAndMessages(null);
        handler.post(updateLeft); // 定时更新已播放时间
        handler.post(updateTask);// 定时更新当前段落
    }

    /**
     * Shows the text panel and hides the title, author and favourite control without removing
     * their space (INVISIBLE). The toggle icon then offers the picture view.
     */
    private void textShowClick() {
        llTextShow.setVisibility(View.VISIBLE);
        tvSongName.setVisibility(View.INVISIBLE);
        tvSongAuthor.setVisibility(View.INVISIBLE);
        ivCollection.setVisibility(View.INVISIBLE);
        ivShowText.setImageResource(R.mipmap.icon_show_pic);
    }

    /**
     * Reverses textShowClick: the text panel is GONE so the cover layout takes its place, and the
     * toggle icon offers the text view again.
     */
    private void picShowClick() {
        llTextShow.setVisibility(View.GONE);
        tvSongName.setVisibility(View.VISIBLE);
        tvSongAuthor.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);
        ivShowText.setImageResource(R.mipmap.icon_show_text);
    }


}
