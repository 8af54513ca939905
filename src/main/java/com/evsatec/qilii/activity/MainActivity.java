/*
 * Main tabbed screen that builds four fragments into a bottom navigation bar and reacts to tab
 * switches by recoloring the bar, refreshing the message list or badge, and occasionally loading
 * an interstitial ad. setView must run before setData, because the tab listener built in setData
 * uses navContainer. setData also publishes this instance through a static field and, on the
 * "test" channel, shows a dialog with device diagnostics. The last three overrides all read ad
 * settings under the same key.
 */
package com.evsatec.qilii.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evsatec.qilii.R;
import com.evsatec.qilii.fragment.FMFragment;
import com.evsatec.qilii.fragment.MessageFragment;
import com.evsatec.qilii.fragment.MineFragment;
import com.evsatec.qilii.fragment.NewChatListFragment;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.util.ToastUtil;
import com.next.easynavigation.view.EasyNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    public EasyNavigationBar navigationBar;
    private MessageFragment messageFragment;

    /**
     * Counts tab selections since the last ad attempt; it cycles through 0 and 1 between
     * selections and is reset to 0 when it reaches 2.
     */
    private int insCount = 0;

    /**
     * Inner container of the navigation bar whose background is switched between white and black
     * depending on the selected tab.
     */
    private View navContainer;
    /**
     * Holds the most recent instance after setData runs; until then getInstance returns null.
     */
    private static MainActivity mainActivityNew;

    public static MainActivity getInstance() {
        return mainActivityNew;
    }

    private NewChatListFragment newChatListFragment;

    @Override
    protected int setLayout() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void setView() {
        navigationBar = fvbi(R.id.navigationBar);
        // The container is found by the navigation library's own id, so this lookup depends on
        // that library's layout.
        navContainer = navigationBar.findViewById(com.next.easynavigation.R.id.rl_container);
    }

    /**
     * The four arrays and the fragment list are index-aligned: position 0 is the chat list, 1 FM,
     * 2 messages, 3 mine.
     */
    private final String[] tabText = {"首页", "FM", "消息", "我的"};
    private final int[] normalIcon = {R.mipmap.icon_first_normal_bg, R.mipmap.icon_second_normal_bg, R.mipmap.icon_third_normal_bg, R.mipmap.icon_fourth_normal_bg};
    private final int[] selectIcon = {R.mipmap.icon_first_select_bg, R.mipmap.icon_second_select_bg, R.mipmap.icon_third_select_bg, R.mipmap.icon_fourth_select_bg};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void setData() {
        // Independently of tab clicks, an interstitial for the "插屏" key is requested once when the
        // screen's data is set up, and shown as soon as it loads.
        if (CApplication.getInstance().isShowAd("插屏")) {
            InterstitialAdUtil.getInstance().loadAd(MainActivity.this, "插屏", new IntersititialAdListener() {
                @Override
                public void adClose() {

                }

                @Override
                public void adLoadFail() {

                }

                @Override
                public void adLoaded() {
                    InterstitialAdUtil.getInstance().showInterstitialFullAd();
                }
            });
        }
        mainActivityNew = MainActivity.this;
        // The chat list and message fragments are kept in fields so the tab listener can call
        // refreshList and reflashBadge on the same instances the bar displays.
        newChatListFragment = new NewChatListFragment();
        messageFragment = new MessageFragment();

        fragments.add(newChatListFragment);
        fragments.add(new FMFragment());
        fragments.add(messageFragment);
        fragments.add(new MineFragment());

        navigationBar
                .titleItems(tabText)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .canScroll(false)
                .smoothScroll(true)
                .lineHeight(0)
                .msgPointLeft(-10)
                .msgPointTop(-10)
                .msgPointTextSize(9)
                .msgPointSize(18)
                .setMsgPointColor(Color.parseColor("#FF8787"))
                .mode(0)
                .tabTextSize(16)
                .selectTextColor(Color.parseColor("#FFFFFF"))
                .normalTextColor(Color.parseColor("#666666"))
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        // Show an interstitial ad on every second tab selection
                        insCount++;
                        // Example: the first selection raises insCount to 1 and nothing happens;
                        // the second raises it to 2, triggers the ad check and resets it to 0, so
                        // the fourth selection triggers it again.
                        if (insCount == 2) {
                            if (CApplication.getInstance().isShowAd("插屏")) {
                                InterstitialAdUtil.getInstance().loadAd(MainActivity.this, "插屏", new IntersititialAdListener() {
                                    @Override
                                    public void adClose() {

                                    }

                                    @Override
                                    public void adLoadFail() {

                                    }

                                    @Override
                                    public void adLoaded() {
                                        InterstitialAdUtil.getInstance().showInterstitialFullAd();
                                    }
                                });
                            }
                            insCount = 0;
                        }

                        // Tabs 0 and 1 get a white bar, tabs 2 and 3 a black one; any other
                        // position leaves the color unchanged.
                        if (position == 0 || position == 1) {
                            navContainer.setBackgroundColor(Color.WHITE);
                        } else {
                            if (position == 2 || position == 3) {
                                navContainer.setBackgroundColor(Color.BLACK);
                            }
                        }

                        if (position == 2) {
                            messageFragment.refreshList();
                        }

                        if (position == 0) {
                            newChatListFragment.reflashBadge();
                        }
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .build();

        // The diagnostics dialog is shown only when the application's channel string equals
        // "test".
        if (CApplication.getInstance().channel.equals("test")) {
            showOiadInfo();
        }
    }

    private void showOiadInfo() {
        // Combines the oaid, the isNature flag and the device risk status into one text, which the
        // dialog displays and its confirm button copies.
        String content = "oaid:" + CApplication.getInstance().oaid + "\nisNature:" + CApplication.getInstance().isNature + ",\n是否风险:" + CApplication.getInstance().getAliyunDeviceStatus();
        new PublicTextDialog(mContext, "oaid", content, new PublicTextDialogInterface() {
            @Override
            public void cancleClick() {

            }

            @Override
            public void enterClick() {
                // Confirming the dialog places the same content text on the system clipboard as
                // plain text and shows a short toast.
                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", content);
                manager.setPrimaryClip(mClipData);
                ToastUtil.showShortToast("已复制");
            }
        }).show();
    }

    @Override
    protected void setClick() {

    }

    @Override
    public void onBackPressed() {
        // Back presses do not finish the activity directly; they go through the inherited
        // exitWithTips.
        exitWithTips();
    }

    @Override
    protected String getPlacementId() {
        // The placement id, scenario id and show flag below are all looked up with the same
        // "热启动开屏1" key, so they describe one ad slot.
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }
}
