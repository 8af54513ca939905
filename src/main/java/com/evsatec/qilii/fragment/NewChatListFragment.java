/*
 * Shows the 28 character thumbnails in a shuffled carousel and, each time the carousel settles on
 * an item, swaps the full-screen background, looks up that character's ChatListData and sets the
 * corner badge. Tapping the start view runs login, teenager, VIP and reward-ad checks before it
 * opens ChatActivity with the character serialized as JSON. updateBackground writes iconName,
 * chatListData and isShowDialog, and toChatActivity reads them. initData and initClick both use
 * views bound in initView. Every fourth item change may also load and show an interstitial ad.
 */
package com.evsatec.qilii.fragment;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.evsatec.qilii.R;
import com.evsatec.qilii.activity.ChatActivity;
import com.evsatec.qilii.activity.ChatListActivity;
import com.evsatec.qilii.activity.MainActivity;
import com.evsatec.qilii.dialog.ADForFreeDialog;
import com.evsatec.qilii.model.ChatListData;
import com.evsatec.qilii.model.ChatListDataPool;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NewChatListFragment extends BaseFragment {

    private int scrollCount = 0; // 记录滑动次数
    /**
     * These starting values equal the neighbours that onNewItem computes for index 0 in a 28-item
     * list: 26, 27, 0 and 1.
     */
    private int item0 = 26;
    private int item1 = 27;
    private int item2 = 0;
    private int item3 = 1;

    /**
     * Sent to ChatListActivity as the "gender" extra; nothing in this class changes it from 1.
     */
    private int gender = 1;
    /**
     * Filled by updateBackground from the pool for the visible character and serialized into the
     * chat intent by toChatActivity, so it must be set before the start view is tapped.
     */
    private ChatListData chatListData = null;

    @Override
    protected int setLayout() {
        return R.layout.fragment_new_list_chat;
    }

    private MotionLayout motionLayout;
    private ImageView rlRoot;
    private ImageView ivChatList;
    private Carousel carousel;

    /**
     * 14 boyfriend thumbnails followed by 14 girlfriend thumbnails. Their resource entry names are
     * the strings updateBackground switches on, so a renamed drawable also needs a matching case
     * there.
     */
    private final int[] ivCharacterIcon = {
            R.mipmap.boyfriend_small_bg_1,
            R.mipmap.boyfriend_small_bg_2,
            R.mipmap.boyfriend_small_bg_3,
            R.mipmap.boyfriend_small_bg_4,
            R.mipmap.boyfriend_small_bg_5,
            R.mipmap.boyfriend_small_bg_6,
            R.mipmap.boyfriend_small_bg_7,
            R.mipmap.boyfriend_small_bg_8,
            R.mipmap.boyfriend_small_bg_9,
            R.mipmap.boyfriend_small_bg_10,
            R.mipmap.boyfriend_small_bg_11,
            R.mipmap.boyfriend_small_bg_12,
            R.mipmap.boyfriend_small_bg_13,
            R.mipmap.boyfriend_small_bg_14,
            R.mipmap.girlfriend_small_bg_1,
            R.mipmap.girlfriend_small_bg_2,
            R.mipmap.girlfriend_small_bg_3,
            R.mipmap.girlfriend_small_bg_4,
            R.mipmap.girlfriend_small_bg_5,
            R.mipmap.girlfriend_small_bg_6,
            R.mipmap.girlfriend_small_bg_7,
            R.mipmap.girlfriend_small_bg_8,
            R.mipmap.girlfriend_small_bg_9,
            R.mipmap.girlfriend_small_bg_10,
            R.mipmap.girlfriend_small_bg_11,
            R.mipmap.girlfriend_small_bg_12,
            R.mipmap.girlfriend_small_bg_13,
            R.mipmap.girlfriend_small_bg_14
    };
    /**
     * Shuffled copy of the icon ids that backs the carousel adapter; carousel indexes point into
     * this list, not into ivCharacterIcon.
     */
    List<Integer> data = new ArrayList<>();
    /**
     * Resource entry name of the visible thumbnail, such as boyfriend_small_bg_3; both callers of
     * updateBackground set it first.
     */
    private String iconName;
    private View ivStartChat;
    private ImageView ivToRecentMsg;

    @Override
    protected void initView() {
        motionLayout = (MotionLayout) fvbi(R.id.motionLayout);
        rlRoot = (ImageView) fvbi(R.id.iv_bg);
        ivChatList = (ImageView) fvbi(R.id.iv_to_chat_list);
        carousel = (Carousel) fvbi(R.id.carousel);
        ivStartChat = fvbi(R.id.view_start_activity);
        ivToRecentMsg = (ImageView) fvbi(R.id.iv_to_recentMsg);
        ivBadge = (ImageView) fvbi(R.id.iv_badge);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility depends only on VIP status; the image itself is chosen per character in
        // updateBackground.
        if (ivBadge != null) {
            if (CApplication.getInstance().getIsVip()) {
                ivBadge.setVisibility(View.GONE);
            } else {
                ivBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    private ImageView ivBadge;

    /**
     * Applies the same VIP check as onResume, so the badge can be refreshed without waiting for a
     * resume.
     */
    public void reflashBadge() {
        if (ivBadge == null) return;
        if (CApplication.getInstance().getIsVip()) {
            ivBadge.setVisibility(View.GONE);
        } else {
            ivBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Posted so it runs after layout, when getWidth and getHeight return the measured size
        // rather than 0.
        ivChatList.post(() -> {
            Drawable drawable = ivChatList.getDrawable();
            if (drawable == null) return;

            float viewWidth = ivChatList.getWidth();
            float viewHeight = ivChatList.getHeight();
            float drawableWidth = drawable.getIntrinsicWidth();
            float drawableHeight = drawable.getIntrinsicHeight();

            // 等比例缩放铺满，短边对齐，长边允许被裁剪
            float scale = Math.max(viewWidth / drawableWidth, viewHeight / drawableHeight);
            // Example: a 300x600 view and a 100x100 drawable give max(3, 6) = 6, so the image is
            // drawn 600x600 and fills the height exactly.
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);

            // 水平居中，顶部对齐
            float dx = (viewWidth - drawableWidth * scale) / 2f;
            float dy = 0;
            // Continuing the example, dx = (300 - 600) / 2 = -150, which crops 150 px from each
            // side, and dy = 0 keeps the top edge.
            matrix.postTranslate(dx, dy);

            // A custom image matrix takes effect only when the ImageView's scale type is MATRIX.
            ivChatList.setImageMatrix(matrix);
        });

        DisplayMetrics metrics = new DisplayMetrics();
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        float density = getResources().getDisplayMetrics().density;
        display.getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        Log.d("sjyitem4", "screenWidth: " + screenWidth);

        // Simplified, the final X is screenWidth / 2 + 106 dp. Example: width 1080 px and density
        // 3 give x = 540 - 430.5 = 109.5 and setX(1080 - 109.5 - 112.5) = 858.
        float x = (float) (screenWidth / 2.0 - 143.5f * density);
        Log.d("sjyitem4", "x: " + x);
        ivChatList.setX(screenWidth - x - 37.5f * density);
        Log.d("sjyitem4", "(float) (screenWidth - x - 37.5): " + (float) (screenWidth - x - 37.5));

        // Copies the ids into the list so they can be shuffled without changing the source array.
        for (int value : ivCharacterIcon) {
            data.add(value);
        }

        // The order changes on every call, so the first character shown and each one's position
        // vary.
        Collections.shuffle(data);

        carousel.setAdapter(new Carousel.Adapter() {
            @Override
            public int count() {
                // Always 28 here, because data holds one entry for each thumbnail.
                return data.size();
            }

            @Override
            public void populate(View view, int index) {
                Log.d("sjysjypopulate", "index: " + index);
                // Only ImageView slots get an image; any other view the carousel passes in is left
                // as it is.
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(data.get(index));
                }
            }

            @Override
            public void onNewItem(int index) {
                // Counts item changes, not gestures. The counter resets at 4, so an interstitial
                // is considered on changes 4, 8, 12 and so on.
                scrollCount++;

                if (scrollCount == 4) {
                    scrollCount = 0;
                    if (CApplication.getInstance().isShowAd("插屏")) {
                        // 尝试加载并显示插屏广告
                        InterstitialAdUtil.getInstance().loadAd(requireActivity(), "插屏", new IntersititialAdListener() {
                            @Override
                            public void adLoaded() {
                                // The ad is shown only after it loads. A failed load or a closed
                                // ad does nothing, and the carousel keeps working.
                                InterstitialAdUtil.getInstance().showInterstitialFullAd();
                            }

                            @Override
                            public void adLoadFail() {
                            }

                            @Override
                            public void adClose() {
                            }
                        });
                    }
                }

                int len = data.size();
                // Adding len before the modulo keeps the result non-negative. With len 28 and
                // index 1: item0 = 27, item1 = 0, item2 = 1, item3 = 2.
                item0 = (index - 2 + len) % len;
                item1 = (index - 1 + len) % len;
                item2 = index;
                item3 = (index + 1) % len;

                Log.d("sjycarouselindex", "item0: " + item0 + " item1: " + item1 + " item2: " + item2 + " item3: " + item3);

                // Maps the shuffled index back to the drawable id, then to its entry name, which
                // is the key updateBackground uses.
                int iconId = data.get(index);
                iconName = getResources().getResourceEntryName(iconId);
                updateBackground();
            }
        });

        // Sets up the background, data and badge for the item shown before any swipe, using the
        // current index the adapter started on.
        iconName = getResources().getResourceEntryName(data.get(carousel.getCurrentIndex()));
        updateBackground();
    }

    @Override
    protected void initClick() {
        ivToRecentMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches MainActivity's bottom navigation to tab 2 through its singleton instead
                // of starting a new screen.
                MainActivity.getInstance().navigationBar.selectTab(2, true);
            }
        });

        ivStartChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChatActivity();
            }
        });

        ivChatList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("gender", gender);
                // Opens the list screen with the gender extra; the bundle carries nothing else.
                toClass(ChatListActivity.class, bundle);
            }
        });
    }

    /**
     * True for locked characters. toChatActivity reads it to decide between opening the chat
     * directly or asking for VIP or a reward ad.
     */
    private boolean isShowDialog;

    private void updateBackground() {
        Log.d("sjyivBadge", "iconName: " + iconName);
        // Four characters, the first two of each list, count as free and get the other badge
        // image. Every other entry name is treated as locked.
        if (Objects.equals(iconName, "boyfriend_small_bg_1") ||
                (Objects.equals(iconName, "boyfriend_small_bg_2")) ||
                (Objects.equals(iconName, "girlfriend_small_bg_1")) ||
                (Objects.equals(iconName, "girlfriend_small_bg_2"))
        ) {
            ivBadge.setImageResource(R.mipmap.icon_topleft_wbcl);
            isShowDialog = false;
        } else {
            ivBadge.setImageResource(R.mipmap.icon_topleft_vip);
            isShowDialog = true;
        }

        // Each of the 28 entry names has a case, so every id in data updates both the background
        // and chatListData. Titles are looked up by their exact strings in the pool.
        switch (iconName) {
            case "boyfriend_small_bg_1":
                rlRoot.setImageResource(R.mipmap.character_boy_list_bg_1);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("控制欲男友");
                break;
            case "boyfriend_small_bg_2":
                rlRoot.setImageResource(R.mipmap.character_boy_list_bg_2);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("忠诚男友");
                break;
            case "boyfriend_small_bg_3":
                rlRoot.setImageResource(R.mipmap.character_boy_list_bg_3);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("运动男友");
                break;
            case "boyfriend_small_bg_4":
                rlRoot.setImageResource(R.mipmap.character_boy_list_bg_4);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("霸道男友");
                break;
            case "boyfriend_small_bg_5":
                rlRoot.setImageResource(R.mipmap.character_boy_list_bg_5);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("温柔男友");
                break;
            case "boyfriend_small_bg_6":
                rlRoot.setImageResource(R.mipmap.character_boy_list_bg_6);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("傲娇男友");
                break;
            case "boyfriend_small_bg_7":
                rlRoot.setImageResource(R.mipmap.character_boy_list_bg_7);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("幽默男友");
                break;
            case "boyfriend_small_bg_8":
                rlRoot.setImageResource(R.mipmap.character_boy_list_bg_8);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("高冷男友");
                break;
            case "boyfriend_small_bg_9":
                rlRoot.setImageResource(R.mipmap.character_boy_list_bg_9);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("贴心男友");
                break;
            case "boyfriend_small_bg_10":
                rlRoot.setImageResource(R.mipmap.character_boy_list_bg_10);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("学霸男友");
                break;
            case "boyfriend_small_bg_11":
                rlRoot.setImageResource(R.mipmap.character_boy_list_bg_11);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("冰山男友");
                break;
            case "boyfriend_small_bg_12":
                rlRoot.setImageResource(R.mipmap.character_boy_list_bg_12);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("奶狗男友");
                break;
            case "boyfriend_small_bg_13":
                rlRoot.setImageResource(R.mipmap.character_boy_list_bg_13);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("腹黑男友");
                break;
            case "boyfriend_small_bg_14":
                rlRoot.setImageResource(R.mipmap.character_boy_list_bg_14);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("稳重男友");
                break;
            case "girlfriend_small_bg_1":
                rlRoot.setImageResource(R.mipmap.character_girl_list_bg_1);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("元气女友");
                break;
            case "girlfriend_small_bg_2":
                rlRoot.setImageResource(R.mipmap.character_girl_list_bg_2);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("学霸女友");
                break;
            case "girlfriend_small_bg_3":
                rlRoot.setImageResource(R.mipmap.character_girl_list_bg_3);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("撒娇女友");
                break;
            case "girlfriend_small_bg_4":
                rlRoot.setImageResource(R.mipmap.character_girl_list_bg_4);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("御姐女友");
                break;
            case "girlfriend_small_bg_5":
                rlRoot.setImageResource(R.mipmap.character_girl_list_bg_5);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("文艺女友");
                break;
            case "girlfriend_small_bg_6":
                rlRoot.setImageResource(R.mipmap.character_girl_list_bg_6);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("可爱女友");
                break;
            case "girlfriend_small_bg_7":
                rlRoot.setImageResource(R.mipmap.character_girl_list_bg_7);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("高冷女友");
                break;
            case "girlfriend_small_bg_8":
                rlRoot.setImageResource(R.mipmap.character_girl_list_bg_8);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("甜美女友");
                break;
            case "girlfriend_small_bg_9":
                rlRoot.setImageResource(R.mipmap.character_girl_list_bg_9);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("知性女友");
                break;
            case "girlfriend_small_bg_10":
                rlRoot.setImageResource(R.mipmap.character_girl_list_bg_10);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("活泼女友");
                break;
            case "girlfriend_small_bg_11":
                rlRoot.setImageResource(R.mipmap.character_girl_list_bg_11);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("千金女友");
                break;
            case "girlfriend_small_bg_12":
                rlRoot.setImageResource(R.mipmap.character_girl_list_bg_12);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("猫系女友");
                break;
            case "girlfriend_small_bg_13":
                rlRoot.setImageResource(R.mipmap.character_girl_list_bg_13);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("腼腆女友");
                break;
            case "girlfriend_small_bg_14":
                rlRoot.setImageResource(R.mipmap.character_girl_list_bg_14);
                chatListData = ChatListDataPool.INSTANCE.getByTitle("运动女友");
                break;
        }
    }

    private void toChatActivity() {
        Intent intent = new Intent(requireActivity(), ChatActivity.class);
        // The whole character is passed as JSON under "DATA", so ChatActivity receives a snapshot
        // taken at tap time.
        intent.putExtra("DATA", new Gson().toJson(chatListData));
        boolean isTeenager = (boolean) SPUtils.getParam("teenager", false);

        String characterName = chatListData.getTitle();
        // The last unlock time is stored per character under its title, so watching an ad unlocks
        // only that character.
        long lastRewardTime = (long) SPUtils.getParam(characterName, 0L);
        // The window is 30 * 60 * 1000 = 1,800,000 ms. Example: an unlock 20 minutes ago gives
        // 1,200,000 ms elapsed, which is not expired, so the chat opens without another ad.
        boolean isRewardExpired = (System.currentTimeMillis() - lastRewardTime) >= (30 * 60 * 1000L);

        // An empty stored token means no login. Both login callbacks are empty, so after logging
        // in the user must tap again.
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            new LoginDialog(mContext, new LoginListener() {
                @Override
                public void LoginSuccess() {
                }

                @Override
                public void LoginFail() {
                }
            }).show();
        } else {
            // The teenager flag closes every character; VIP users can open all of them otherwise.
            if (CApplication.getInstance().getIsVip() || isTeenager) {
                if (isTeenager) {
                    ToastUtil.showLongToast("未成年人禁止使用");
                } else {
                    requireActivity().startActivity(intent);
                }
            } else {
                // On this branch locked characters go straight to the VIP screen and no ad is
                // offered; free ones open directly.
                if (CApplication.getInstance().isNature) {
                    if (!isShowDialog) {
                        requireActivity().startActivity(intent);
                    } else {
                        toClass(VipActivity.class);
                    }
                } else {
                    if (!isShowDialog) {
                        requireActivity().startActivity(intent);
                    } else {
                        // A locked character unlocked by an ad in the last 30 minutes skips the
                        // dialog; otherwise the user picks an ad or VIP.
                        if (isRewardExpired) {
                            ADForFreeDialog dialog = new ADForFreeDialog();
                            dialog.setCallback(new ADForFreeDialog.Callback() {
                                @Override
                                public void onAD() {
                                    // The wait dialog covers the ad load. It is dismissed when the
                                    // ad loads or when loading fails.
                                    WaitDialog.show("获取资源中，请稍后...");
                                    RewardVideoAdUtil.getInstance().loadAd("激励视频", requireActivity(), new RewardVideoExListener() {
                                        @Override
                                        public void onRewardedVideoAdLoaded() {
                                            WaitDialog.dismiss();
                                            dialog.dismiss();
                                            ToastUtil.showShortToast("观看完视频即可解锁");
                                            RewardVideoAdUtil.getInstance().showAd(requireActivity());
                                        }

                                        @Override
                                        public void onClose() {
                                        }

                                        @Override
                                        public void onReward(boolean isRewarded) {
                                            // Saves the unlock time under the character's title,
                                            // which starts a new 30-minute window, and then opens
                                            // the chat.
                                            SPUtils.setParam(characterName, System.currentTimeMillis());
                                            requireActivity().startActivity(intent);
                                        }

                                        @Override
                                        public void onRewardFailed(String msg) {
                                            // Only the wait dialog is closed, so the offer dialog
                                            // stays open and the user can try again or choose VIP.
                                            WaitDialog.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onVip() {
                                    // Choosing VIP from the offer opens the purchase screen; the
                                    // chat is not started from this path.
                                    toClass(VipActivity.class);
                                }

                                @Override
                                public void onDismiss() {
                                }
                            });

                            // Shown with an empty tag through the fragment manager; the callbacks
                            // above handle every choice.
                            dialog.show(requireFragmentManager(), "");
                        } else {
                            // Reached only when the reward window is still open for this locked
                            // character, so no new ad is needed.
                            requireActivity().startActivity(intent);
                        }
                    }
                }
            }
        }
    }
}
