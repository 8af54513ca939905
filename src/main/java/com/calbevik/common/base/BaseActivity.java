/*
 * Base class for pages. onCreate runs setContentLayout, setView, setData and setClick in that
 * order, so views are found before data is bound and data is bound before clicks are wired. It
 * keeps one reusable progress dialog, at most one floating membership button over the content
 * view, and a two-press exit timer. It also holds the warm-start splash hook that CApplication
 * calls.
 */
package com.calbevik.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.util.SplashAdUtil;
import com.calbevik.common.util.ToastUtil;

/**
 * 页面基类：setLayout → setView → setData → setClick；进度弹窗、悬浮开通会员入口、
 * 再按一次退出，以及回到前台时的热启动开屏广告
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity activity;
    private Dialog progressDialog;
    private View floatView;
    private long lastBackTime = 0;

    protected abstract int setLayout();

    protected abstract void setView();

    protected abstract void setData();

    protected abstract void setClick();

    /**
     * With these defaults (empty IDs and isShowAd false), a page never shows the warm-start ad
     * unless it overrides isShowAd.
     */
    protected String getPlacementId() {
        return "";
    }

    protected String getScenarioId() {
        return "";
    }

    protected boolean isShowAd() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so setView and the later steps can use mContext and activity.
        mContext = this;
        activity = this;
        setContentLayout();
        setView();
        setData();
        setClick();
    }

    /**
     * 设置页面布局；数据绑定的页面在子类中改为创建绑定
     */
    protected void setContentLayout() {
        setContentView(setLayout());
    }

    /**
     * 应用回到前台时由 CApplication 调用：按本页的广告配置展示热启动开屏
     */
    public void showWarmStartAd() {
        // consumeSkipWarmStart is checked first, so it is called on every return to the
        // foreground, whether or not this page shows ads.
        if (!CApplication.getInstance().consumeSkipWarmStart() && isShowAd()) {
            SplashAdUtil.getInstance().showSplashAd(this, getPlacementId(), getScenarioId());
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T fvbi(int id) {
        return (T) findViewById(id);
    }

    public void toClass(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void toClass(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 标题栏返回按钮
     */
    public void setBack() {
        View back = findViewById(R.id.img_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    public void showDialog(String title, String msg) {
        // The dialog is built once and reused; later calls only replace the title and message
        // text.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.mydialog);
            progressDialog.setContentView(R.layout.dialog_progress_layout);
            progressDialog.setCancelable(false);
        }
        ((TextView) progressDialog.findViewById(R.id.tv_progress_title)).setText(title);
        ((TextView) progressDialog.findViewById(R.id.tv_progress_content)).setText(msg);
        // Skipped while the activity is finishing, since its window can no longer show a dialog.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dissmiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 两秒内再按一次返回才退出
     */
    public void exitWithTips() {
        long now = System.currentTimeMillis();
        // Example: a first press at 10000 ms shows the toast and stores 10000. A press at 11500 ms
        // (1500 apart) then finishes, while one at 12500 ms (2500 apart) would toast again.
        // Because lastBackTime starts at 0, the first press always toasts.
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            ToastUtil.showShortToast("再按一次退出程序");
        } else {
            finish();
        }
    }

    /**
     * 显示悬浮的开通会员入口，点击进入会员页
     */
    public void showFloat() {
        // Repeated calls are ignored while a floating view is attached, so only one is ever added.
        if (floatView != null) {
            return;
        }
        floatView = LayoutInflater.from(this).inflate(R.layout.en_floating_view, null);
        floatView.setOnClickListener(v -> toClass(VipActivity.class));
        // The activity content root is a FrameLayout, so these params pin the button to the end
        // edge, vertically centred.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        ((FrameLayout) findViewById(android.R.id.content)).addView(floatView, params);
    }

    public void detachFloat() {
        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            // Clearing the reference lets a later showFloat add the view again.
            floatView = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so the dialog is not left attached to a destroyed window.
        dissmiss();
        super.onDestroy();
    }
}
