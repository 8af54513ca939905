/*
 * Holds app-wide settings and a static instance, and initialises the preference, database and
 * dialog libraries on creation. It also counts started activities to detect a return from the
 * background. On such a return, the activity being started decides whether to show its warm-start
 * splash ad, but only if it is a BaseActivity.
 */
package com.calbevik.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.calbevik.common.base.BaseActivity;

import com.calbevik.common.util.SPUtils;
import com.kongzue.dialogx.DialogX;

import org.litepal.LitePal;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 公共库的 Application：广告与开关配置、会员状态，以及启动时的初始化
 */
public class CApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null for any code that runs before the application
     * object is created.
     */
    private static CApplication instance;

    /**
     * 渠道；"test" 渠道在首页弹出设备信息
     */
    public String channel = "official";
    public String oaid = "";
    /**
     * 自然量用户：被拦的内容直接去会员页，不走广告
     */
    public boolean isNature = false;
    public boolean sendVipSwitch = true;
    public double vipMoney = 0;
    public boolean isWXPaySuccess = false;
    public boolean isVipBack = false;
    public boolean isOne = false;

    /**
     * Only these four scene names count as ad-enabled in isShowAd; any other scene string returns
     * false.
     */
    private final Set<String> adScenes = new HashSet<>(Arrays.asList("插屏", "激励视频", "原生", "热启动开屏1"));

    /**
     * 已启动（onStart 未 onStop）的页面数；归零表示应用进入了后台
     */
    private int startedActivities = 0;
    /**
     * Starts false, so the first activity start after a cold launch shows no warm-start ad; only a
     * later return from the background does.
     */
    private boolean inBackground = false;

    public static CApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtils.init(this);
        LitePal.initialize(this);
        DialogX.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old count, so going from 0 to 1 while flagged as
                // background means the app has just come back. Switching from page A to page B
                // never triggers this, because B starts (1 to 2) before A stops (2 to 1).
                if (startedActivities++ == 0 && inBackground) {
                    inBackground = false;
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).showWarmStartAd();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The pre-decrement means the stop that brings the count to 0 marks the app as
                // being in the background.
                if (--startedActivities == 0) {
                    inBackground = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public boolean isShowAd(String scene) {
        return adScenes.contains(scene);
    }

    public String getPlacementId(String scene) {
        return scene;
    }

    public String getSceneId(String scene) {
        return scene;
    }

    /**
     * 总控开关
     */
    public boolean isSDKOpen() {
        return true;
    }

    /**
     * 会员状态以登录、购买和查询时写入的 "isVip" 为准
     */
    public boolean getIsVip() {
        return (boolean) SPUtils.getParam("isVip", false);
    }

    public String getAliyunDeviceStatus() {
        return "unknown";
    }

    /**
     * 从二级页面返回时跳过一次热启动开屏；由 App 决定
     */
    public boolean consumeSkipWarmStart() {
        return false;
    }
}
