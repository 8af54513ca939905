/*
 * Runs the paid membership screen. It loads purchasable items from NewVipUtil and splits them into
 * membership plans and word-product packs, shown in two grids that a switch image toggles. The
 * selected item and payment channel go to clickBuy, which asks for login when no token is stored.
 * It then places a WeChat order over HTTP or an Alipay order through NewVipUtil. Alipay results
 * return through a main-thread Handler that marks the user as VIP; WeChat success is picked up in
 * onResume. The selected price is mirrored into CApplication.vipMoney for upload after payment,
 * and the back key is intercepted to offer a reward video before leaving.
 */
package com.calbevik.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.bytedance.applog.AppLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.ad.util.uploadPriceUtil.UpdateAdPriceUtil2;
import com.calbevik.common.ad.util.uploadPriceUtil.UploadActiveUtil;
import com.calbevik.common.adapter.VipAdapter;
import com.calbevik.common.adapter.VipWordProductAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.OpenVipDialog;
import com.calbevik.common.model.alipay.AliData;
import com.calbevik.common.model.alipay.AliModel;
import com.calbevik.common.model.wxpay.WXPayData;
import com.calbevik.common.model.wxpay.WXPayModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.myinterface.UpdateListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.newviputil.NewVipUtil;
import com.calbevik.common.newviputil.model.NewVipItemData;
import com.calbevik.common.newviputil.model.VipInfoData;
import com.calbevik.common.ro.PayRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

public class VipActivity extends BaseActivity {

    /**
     * Active grid: 1 means membership plans (llBuyType1, rvList), 2 means word products
     * (llBuyType2, rvWordList). The switch click toggles it, and clickBuy uses it to choose
     * between vipData and vipWordData.
     */
    private int buyType = 1;
    private ImageView ivBuuTypeSwitch, ivTitle;
    private ImageView llAliPay, llWXPay;
    private Button btn_buy_vip;
    private RecyclerView rvList, rvWordList;
    private TextView tvContent;
    /**
     * Currently selected membership item. It is set by the default choice in getProduct, by grid
     * taps, and by switching back to buyType 1.
     */
    private NewVipItemData vipData;
    /**
     * Currently selected word-product item. It is set in getProduct, by word-grid taps, and by
     * switching to buyType 2.
     */
    private NewVipItemData vipWordData;
    private long vipWordId;
    private NewVipItemData allVipData;
    private List<Integer> imageUrls = new ArrayList<>();
    /**
     * Payment channel: 0 sends the order to createWordWxOrder (WeChat), 1 goes through NewVipUtil
     * to Alipay. It starts at 0, so WeChat is used until the Alipay icon is tapped.
     */
    private int payType = 0;
    private boolean isBottomViewVisible = false;

    /**
     * Filled by getProduct with the server items whose name lacks "会员"; backs the word-product
     * grid.
     */
    private List<NewVipItemData> vipWordList = new ArrayList<>();
    /**
     * Replaced by the server list in getProduct, which then removes the word items from it. The
     * membership grid adapter holds this same list object.
     */
    private List<NewVipItemData> vipDataList = new ArrayList<>();
    /**
     * Intent flag that, together with the reward-video ad switch, decides whether showReward
     * offers the video dialog.
     */
    private boolean isShow;
    private LinearLayout llBottom, llAboveBottom,llBuyType1,llBuyType2;

    private TextView tvTokenDescription;

    @Override
    protected int setLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void setView() {
        setBack();
        tvTokenDescription = fvbi(R.id.tv_token_description);
        llBuyType1 = fvbi(R.id.ll_vip_buy_type_1);
        llBuyType2 = fvbi(R.id.ll_vip_buy_type_2);
        rvList = fvbi(R.id.rv_list);
        tvContent = fvbi(R.id.tv_content);
        llWXPay = fvbi(R.id.ll_wx_pay);
        llAliPay = fvbi(R.id.ll_ali_pay);
        btn_buy_vip = fvbi(R.id.btn_buy_vip);
        ivBuuTypeSwitch = fvbi(R.id.iv_buy_type_switch);
        rvWordList = fvbi(R.id.rv_word_list);
        llBottom = fvbi(R.id.ll_bottom);
        llAboveBottom = fvbi(R.id.ll_above_bottom);
        ivTitle = fvbi(R.id.iv_title);
    }

    /**
     * Entry checks run first. Then the VIP label request, the optional interstitial and the
     * product load are started, and the layout is adjusted.
     */
    @Override
    protected void setData() {
        //判断是不是未成年人
        boolean teenager = (boolean) SPUtils.getParam("teenager", false);
        // An account flagged as a minor in preferences gets a toast and the screen is closed.
        if (teenager) {
            ToastUtil.showShortToast("未成年人禁止充值");
            finish();
        }
        // 5 * 60 * 1000 = 300000 ms. buytime is written after a successful Alipay payment; for
        // example, buytime 1000000 and now 1200000 give a difference of 200000, which is under
        // 300000. The screen then closes if the app already reports VIP.
        if (System.currentTimeMillis() - (long) SPUtils.getParam("buytime", 0L) < 5 * 60 * 1000) {
            if (CApplication.getInstance().getIsVip()) {
                ToastUtil.showLongToast("您的订单已生效，五分钟后可再次购买");
                finish();
            }
        }

        // Asynchronous lookup that only relabels the buy button as renew or open; on error the
        // layout's own text stays.
        NewVipUtil.getVipInfo(new NewVipUtil.OnVipInfoListener() {
            @Override
            public void onSuccess(VipInfoData data) {
                if (data.getVip()) {
                    btn_buy_vip.setText("立即续费");
                } else {
                    btn_buy_vip.setText("立即开通");
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });


        // isFromVideo later decides whether leaving returns RESULT_OK to the caller
        // (showLeaveDialog) or simply finishes.
        isFromVideo = getIntent().getBooleanExtra("isFromVideo", false);
        isShowReward = getIntent().getBooleanExtra("isShowReward", false);
        isShowInter = getIntent().getBooleanExtra("isShowInter", false);
        // The interstitial is requested on entry and shown as soon as it loads.
        if (isShowInter) {
            showInter();
        }
        // Loads the item lists and default selections; the switch and buy actions rely on these
        // lists being filled.
        getProduct();
        isShow = getIntent().getBooleanExtra("isShow", false);

        initPrivacyTv(tvContent);
        initScroll();

        // Sizes the scrolling area so its content is not hidden behind the bottom bar.
        calculateBottomMargin();
    }

    /**
     * Sets llAboveBottom's bottom margin to the bottom bar's height plus 20dp.
     */
    private void calculateBottomMargin() {
        // 确保在布局完成后执行
        llBottom.post(() -> {
            int llBottomHeight = llBottom.getHeight(); // 获取 llBottom 的实际高度

            // 将 20dp 转换为像素
            int marginInPx = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);

            // 更新 llAboveBottom 的底部边距
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llAboveBottom.getLayoutParams();
            // Only MarginLayoutParams carry bottomMargin; a null result leaves the layout
            // untouched.
            if (params != null) {
                // For example, a 180 px bar gives a 235 px margin at density 2.75.
                params.bottomMargin = llBottomHeight + marginInPx;
                llAboveBottom.setLayoutParams(params);
            }
        });
    }


    @Override
    protected void setClick() {
        // Toggles between the two grids, resetting the checks of the grid being left and
        // preselecting the first item of the grid being shown.
        ivBuuTypeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (buyType) {
                    case 1:
                        // Switching to word products: the title and switch images change,
                        // membership checks are cleared, and the first word item becomes selected.
                        ivTitle.setImageResource(R.mipmap.iv_vip_bg_2);
                        ivBuuTypeSwitch.setImageResource(R.mipmap.ll_vip_buy_type_2);
                        buyType = 2;
                        for (NewVipItemData data : vipDataList) {
                            data.setCheck(false);
                        }
                        // Reads index 0, so this depends on getProduct having already filled
                        // vipWordList.
                        vipWordList.get(0).setCheck(true);
                        vipWordData = vipWordList.get(0);
                        tvTokenDescription.setVisibility(View.VISIBLE);
                        // Keeps vipMoney in step with the new selection, because the Alipay
                        // success handler uploads this value.
                        CApplication.getInstance().vipMoney = vipWordList.get(0).getPrice().doubleValue();
                        llBuyType1.setVisibility(View.GONE);
                        llBuyType2.setVisibility(View.VISIBLE);
                        // Only the visible grid is refreshed; the hidden membership grid redraws
                        // its cleared checks when shown again.
                        rvWordList.getAdapter().notifyDataSetChanged();
                        break;
                    case 2:
                        // Switching back to memberships selects the first plan, not the "年度会员"
                        // default chosen in getProduct, and hides the token description.
                        tvTokenDescription.setVisibility(View.GONE);
                        ivTitle.setImageResource(R.mipmap.iv_vip_bg_1);
                        ivBuuTypeSwitch.setImageResource(R.mipmap.ll_vip_buy_type_1);
                        buyType = 1;
                        for (NewVipItemData data : vipWordList) {
                            data.setCheck(false);
                        }
                        // vipMoney is set from the first plan so the uploaded amount matches the
                        // plan that is now selected.
                        CApplication.getInstance().vipMoney = vipDataList.get(0).getPrice().doubleValue();
                        vipDataList.get(0).setCheck(true);
                        vipData = vipDataList.get(0);
                        llBuyType1.setVisibility(View.VISIBLE);
                        llBuyType2.setVisibility(View.GONE);
                        rvList.getAdapter().notifyDataSetChanged();
                        break;
                }
            }
        });

        // Selects WeChat: payType 0 and the icons swap so only the WeChat one shows as selected.
        llWXPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 0;
                llWXPay.setImageResource(R.mipmap.icon_vip_pay_select_wx);
                llAliPay.setImageResource(R.mipmap.icon_vip_pay_normal_ali);
            }
        });
        // Selects Alipay: payType 1 with the matching icon swap.
        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                llWXPay.setImageResource(R.mipmap.icon_vip_pay_normal_wx);
                llAliPay.setImageResource(R.mipmap.icon_vip_pay_select_ali);
            }
        });

        // Looks up the same view as btn_buy_vip and routes taps to clickBuy.
        fvbi(R.id.btn_buy_vip).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickBuy();
            }
        });


    }

    /**
     * Picks the item for the active grid and starts payment, first going through the login dialog
     * when no token is stored.
     */
    public void clickBuy() {
        NewVipItemData newVipItemData = new NewVipItemData();
        // The freshly built NewVipItemData is replaced in both cases, so the order uses vipData or
        // vipWordData.
        switch (buyType) {
            case 1:
                newVipItemData = vipData;
                break;
            case 2:
                newVipItemData = vipWordData;
                break;
        }
        // A non-empty stored token counts as logged in.
        if (!SPUtils.getParam("token", "").toString().isEmpty()) {
            // The item id is a numeric string parsed to long. payType is read at tap time, and
            // isRenew is always false from here.
            newVipBuy(Long.parseLong(newVipItemData.getId()), payType, false);
        } else {
            ToastUtil.showShortToast("请登录后购买");
            // Copied into a local variable so the anonymous LoginListener can capture it.
            NewVipItemData finalNewVipItemData = newVipItemData;
            new LoginDialog(mContext, new LoginListener() {
                @Override
                public void LoginSuccess() {
                    // After a successful login the purchase retries with the same item and the
                    // payType current at that moment.
                    newVipBuy(Long.parseLong(finalNewVipItemData.getId()), payType, false);
                }

                @Override
                public void LoginFail() {

                }
            }).show();
        }
    }

    /**
     * 新VIP购买
     */
    private void newVipBuy(long longValue, int payType, boolean isRenew) {
        // WeChat orders go to createWordWxOrder for both grids; only Alipay orders go through
        // NewVipUtil.
        if (payType == 0) {
            createWordWxOrder(longValue);
            return;
        }
        // The order string returned on success is handed straight to the Alipay SDK; errors are
        // not surfaced here.
        NewVipUtil.CreateVipBuyOrder(mContext, longValue, payType, isRenew, false, 0, new NewVipUtil.OnVipPayResponse() {
            @Override
            public void onSuccess(String orderInfo) {
                startAlipay(orderInfo);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void createAliWordOrder(long id) {
        PayRo payRo = new PayRo();
        payRo.setProductId(id + "");
        payRo.setPackageName(PackageUtils.getPackageName(mContext));
        showDialog("提示", "获取订单中...");
        HttpBuiler.postStringBuilder("https://pay.example/yg-api/pay/placeOrderAppStoreByAli")
                .content(new Gson().toJson(payRo))
                .build().execute(new GenericsCallback<AliModel>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("zfb:e:" + e.getMessage());
                        dissmiss();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(AliModel response, int id) {
                        LogUtils.e("zfb:onResponse:" + new Gson().toJson(response));
                        dissmiss();
                        ConvertUtil<AliData> convertUtil = new ConvertUtil<>(mContext);
                        AliData aliData = convertUtil.convert(response);
                        if (aliData != null) {
                            String info = aliData.getBody();
                            if (info != null) {
                                startAlipay(info);
                            } else {
                                ToastUtil.showShortToast("支付宝下单失败");
                            }
                        } else {
                            ToastUtil.showShortToast("支付宝下单失败");
                        }
                    }
                });
    }

    private int wordRemind = 0;

    /**
     * Back-key handling: a stored VIP flag closes the screen, a caller from video gets RESULT_OK,
     * and all others go through showReward.
     */
    private void checkAdType() {
        if ((boolean) SPUtils.getParam("isVip", false)) {
            finish();
        } else {
            if (isFromVideo) {
                showLeaveDialog();
            } else {
                showLeaveDialogShow();
            }
        }

    }

    private boolean isReward, isFromVideo, isShowReward, isShowInter;
    private CustomDialog customDialog;

    /**
     * Offers a reward video as an alternative to paying. It applies only to non-VIP users when the
     * "激励视频" ad slot is enabled and isShow was passed; otherwise the screen leaves directly.
     */
    private void showReward() {
        if (!(boolean) SPUtils.getParam("isVip", false)) {
            if (CApplication.getInstance().isShowAd("激励视频") && isShow) {
                new OpenVipDialog(mContext, new UpdateListener() {
                    @Override
                    public void dismiss() {
                        // Records in isVipBack whether a reward was earned before the dialog was
                        // dismissed.
                        if (isReward) {
                            CApplication.getInstance().isVipBack = true;
                        } else {
                            CApplication.getInstance().isVipBack = false;
                        }
                        if (isFromVideo) {
                            showLeaveDialog();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void update() {
                        // Cleared before each load so a reward from an earlier video does not
                        // count for this one.
                        isReward = false;
                        showDialog("提示", "获取资源中，请稍后...");
                        // The ad is shown only after it loads; a load failure just hides the
                        // progress dialog and leaves the screen open.
                        RewardVideoAdUtil.getInstance().loadAd("激励视频", activity, new RewardVideoExListener() {
                            @Override
                            public void onRewardFailed(String code) {
                                dissmiss();
                            }

                            @Override
                            public void onRewardedVideoAdLoaded() {
                                dissmiss();
                                RewardVideoAdUtil.getInstance().showAd(VipActivity.this);
                            }

                            @Override
                            public void onReward(boolean verify) {
                                // Set when the ad SDK reports the reward; onClose reads it.
                                isReward = true;
                            }

                            @Override
                            public void onClose() {
                                // On close with a reward, isOne and isVipBack are set and the
                                // screen leaves the normal way. Without a reward it finishes
                                // without setting a result, even for callers from video.
                                if (isReward) {
                                    CApplication.getInstance().isOne = true;
                                    CApplication.getInstance().isVipBack = true;
                                    if (isFromVideo) {
                                        showLeaveDialog();
                                    } else {
                                        finish();
                                    }
                                } else {
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void exit() {

                    }
                }).show();
            } else {
                // When the ad slot is disabled or isShow is false, the screen leaves the same way
                // as after a dialog dismissal.
                if (isFromVideo) {
                    showLeaveDialog();
                } else {
                    finish();
                }
            }
        } else {
            // Users already marked VIP in preferences just close the screen.
            finish();
        }
    }

    /**
     * Shows no dialog: it returns RESULT_OK with an empty Intent and closes, so the calling screen
     * can continue.
     */
    private void showLeaveDialog() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void showLeaveDialogShow() {
        showReward();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is intercepted; returning true stops the
        // default handling so checkAdType decides how to leave.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            checkAdType();
            //截获后退键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to the main looper so the Alipay result, which arrives from the pay thread, can show
     * toasts and finish the activity.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LogUtils.e("zfb:handleMessage:" + msg.obj);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    String resultInfo = msg.obj.toString();
                    // Success is decided by the result string containing "9000"; any other result
                    // only shows a failure toast.
                    if (resultInfo.contains("9000")) {//支付宝付款成功
                        // Marks VIP locally, logs the growth event and uploads the selected price
                        // through two reporting utilities.
                        SPUtils.setParam("isVip", true);
                        AppLog.onEventV3("growth_zhuce");
                        UpdateAdPriceUtil2.getInstance().uploadPrice(mContext, CApplication.getInstance().vipMoney);
                        UploadActiveUtil.getInstance().uploadActive(mContext, CApplication.getInstance().vipMoney);
                        ToastUtil.showShortToast("支付成功");
                        // This timestamp feeds the five-minute repeat-purchase check in setData.
                        SPUtils.setParam("buytime", System.currentTimeMillis());
                        finish();
                    } else {
                        ToastUtil.showShortToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and posts its
     * result to mHandler under SDK_PAY_FLAG.
     */
    private void startAlipay(String info) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(VipActivity.this);
            // The second argument asks the Alipay SDK to show its loading indicator.
            String result = alipay.pay(info, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message code that mHandler matches to recognize Alipay results.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * Posts the product id, as a string, and the package name as JSON to the WeChat order
     * endpoint, then launches WeChat Pay with the returned parameters.
     */
    private void createWordWxOrder(long pid) {
        showDialog("提示", "获取订单中...");
        PayRo payRo = new PayRo();
        payRo.setProductId(pid + "");
        payRo.setPackageName(PackageUtils.getPackageName(mContext));
        HttpBuiler.postStringBuilder("https://pay.example/yg-api/pay/placeOrderByWx")
                .content(new Gson().toJson(payRo))
                .build().execute(new GenericsCallback<WXPayModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        // Network failures show the exception message after the progress dialog is
                        // closed.
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(WXPayModel response, int id) {
                        dissmiss();
                        ConvertUtil<WXPayData> convertUtil = new ConvertUtil<>(mContext);
                        // A null conversion result ends the flow with no further message from this
                        // callback.
                        WXPayData wxPayData = convertUtil.convert(response);
                        if (wxPayData != null) {
                            // The WeChat API instance is created and registered with the app id
                            // that comes with each order, not with a fixed id.
                            IWXAPI api = WXAPIFactory.createWXAPI(VipActivity.this, wxPayData.getAppid());
                            api.registerApp(wxPayData.getAppid());
                            // Saves the order's app id under "wx_pay_id".
                            SPUtils.setParam("wx_pay_id", wxPayData.getAppid());
                            PayReq req = new PayReq();
                            req.appId = wxPayData.getAppid();
                            req.partnerId = wxPayData.getPartnerid();
                            req.prepayId = wxPayData.getPrepayid();
                            req.nonceStr = wxPayData.getNoncestr();
                            req.packageValue = wxPayData.getPackage1();
                            req.timeStamp = wxPayData.getTimestamp();
                            req.sign = wxPayData.getSign();
                            // sendReq returning false means WeChat could not be launched; the
                            // payment outcome itself is handled through isWXPaySuccess in
                            // onResume.
                            if (!api.sendReq(req)) {
                                ToastUtil.showShortToast("发起微信支付失败");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen started with request code 100 that returns OK triggers a VIP status refresh
        // with a progress dialog.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                getVipInfo(true);
            }
        }
    }


    /**
     * Refreshes the VIP flag from the server; when no token is stored it returns without any
     * request.
     */
    private void getVipInfo(boolean isShowDialog) {
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            return;
        }
        showDialog("title", "正在更新VIP状态...");
        NewVipUtil.getVipInfo(new NewVipUtil.OnVipInfoListener() {
            @Override
            public void onSuccess(VipInfoData data) {
                dissmiss();
                if (data.getVip()) {
                    String endTime = data.getEndTime();
                    // The server's VIP flag counts only with an endTime longer than 10 characters;
                    // a 10-character value falls to "not VIP" without changing the stored flag.
                    if (endTime != null && !endTime.isEmpty() && endTime.length() > 10) {
                        SPUtils.setParam("isVip", true);
                        detachFloat();
                        ToastUtil.showShortToast("您已是VIP");
                    } else {
                        ToastUtil.showShortToast("您还不是VIP");
                    }
                } else {
                    // A server answer of not VIP clears the local flag.
                    SPUtils.setParam("isVip", false);
                    ToastUtil.showShortToast("您还不是VIP");
                }
            }

            @Override
            public void onError(Exception e) {
                dissmiss();
            }
        });
    }


    /**
     * Loads the item list, moves items whose name lacks "会员" into the word list, picks default
     * selections and builds both grids.
     */
    private void getProduct() {
        showDialog("提示", "获取会员价格中，请稍后...");
        //初始化vip档次价格列表
        NewVipUtil.getVipItem(PackageUtils.getPackageName(mContext), new NewVipUtil.OnVipItemListener() {
            @Override
            public void onSuccess(List<NewVipItemData> dataList) {
                dissmiss();
                vipDataList = dataList;
                if (vipDataList != null) {
                    Iterator<NewVipItemData> iterator = vipDataList.iterator();
                    while (iterator.hasNext()) {
                        NewVipItemData element = iterator.next();
                        // For example, names "月度会员", "年度会员" and "1万字" leave the first two in
                        // vipDataList and move the third to vipWordList. The iterator's remove
                        // lets items be dropped during the loop.
                        if (!element.getName().contains("会员")) {
                            iterator.remove();
                            vipWordList.add(element); // 添加到另一个列表
                        }
                    }
                    // The first word item is preselected; index 0 requires at least one
                    // non-membership item in the response.
                    vipWordList.get(0).setCheck(true);
                    vipWordData = vipWordList.get(0);
                    vipWordId = Long.parseLong(vipWordList.get(0).getId());
                    boolean flag = false;
                    // "年度会员" is the default plan when present, and only then is vipMoney set here.
                    for (NewVipItemData data : vipDataList) {
                        if (data.getName().equals("年度会员")) {
                            data.setCheck(true);
                            vipData = data;
                            //如果默认的选项在列表中，那就修改默认VIp内容
                            allVipData = data;
                            flag = true;
                            CApplication.getInstance().vipMoney = data.getPrice().doubleValue();
                            break;
                        }
                    }
                    // Without that plan, the first remaining plan is checked; an empty list leaves
                    // vipData null.
                    if (!flag) {
                        if (vipDataList.size() > 0) {
                            vipDataList.get(0).setCheck(true);
                            vipData = vipDataList.get(0);
                        }
                    }
                    initAdapter(vipDataList);
                    //单独初始化文字token的数据
                    initWordProductAdapter(vipWordList);
                }
            }

            @Override
            public void onError(Exception e) {
                dissmiss();
            }
        });
    }

    /**
     * Word products use a 2-column grid with single selection. A tap clears every check, marks the
     * tapped item, and updates vipWordData and vipMoney.
     */
    private void initWordProductAdapter(List<NewVipItemData> itemData) {
        VipWordProductAdapter vipAdapter = new VipWordProductAdapter(itemData);
        rvWordList.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvWordList.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (NewVipItemData data : itemData) {
                    data.setCheck(false);
                }
                vipWordId = Long.parseLong(itemData.get(position).getId());
                vipWordData = itemData.get(position);
                CApplication.getInstance().vipMoney = itemData.get(position).getPrice().doubleValue();
                itemData.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Memberships use a 3-column grid with the same single-selection rule; the adapter's price
     * callback is left empty.
     */
    private void initAdapter(List<NewVipItemData> itemData) {
        VipAdapter vipAdapter = new VipAdapter(itemData, new VipAdapter.ItemPriceListener() {
            @Override
            public void getPrice(double price, String type) {
            }
        });
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (NewVipItemData data : itemData) {
                    data.setCheck(false);
                }
                itemData.get(position).setCheck(true);
                vipData = itemData.get(position);
                CApplication.getInstance().vipMoney = itemData.get(position).getPrice().doubleValue();
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void initPrivacyTv(TextView textView) {
        // Adds 8 px of extra spacing between lines at a multiplier of 1.
        textView.setLineSpacing(8, 1);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText("支付即同意");
        textView.append(generateSpan("《会员服务协议》", getString(R.string.vip_url)));
    }

    /**
     * Makes the whole title clickable; a tap opens WebActivity with the given url and title in a
     * Bundle.
     */
    private SpannableString generateSpan(String title, String url) {
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", title);
                toClass(WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                try {
                    // Draws the link in an opaque pink with no underline.
                    ds.setColor(0xFFFF78EA);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set elsewhere once WeChat Pay succeeds. It is cleared before finishing so it
        // is consumed only once.
        if (CApplication.getInstance().isWXPaySuccess) {
            CApplication.getInstance().isWXPaySuccess = false;
            finish();
        }
    }


    /**
     * Reports the placement label "热启动开屏1" to the base class.
     */
    @Override
    protected String getPlacementId() {
        return "热启动开屏1";
    }

    @Override
    protected String getScenarioId() {
        return "热启动开屏1";
    }

    /**
     * Returns false to the base class's ad hook for this screen.
     */
    @Override
    protected boolean isShowAd() {
        return false;
    }

    /**
     * Shows the "插屏" interstitial as soon as it loads; close and load failure need no handling
     * here.
     */
    private void showInter() {
        InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showInterstitialFullAd();
            }

            @Override
            public void adClose() {
            }

            @Override
            public void adLoadFail() {

            }
        });
    }

    // 假数据数组
    private String[] fakeUserName = {
            "一笑而过",
            "花开富贵",
            "小甜心",
            "云淡风轻",
            "星辰入梦",
            "糖分刚好",
            "心安即是归处",
            "浅笑安然",
            "小确幸"
    };
    private String[] fakeBuyName = {"月度会员", "季度会员", "年度会员"};
    private String[] fakeBuyTime = {"30秒", "5分钟", "10分钟", "半小时", "8分钟", "2分钟"};

    // 获取随机的假购买记录文字
    private String getRandomFakeBuy() {
        String fakeUserNameItem = fakeUserName[new Random().nextInt(fakeUserName.length)];
        String fakeBuyNameItem = fakeBuyName[new Random().nextInt(fakeBuyName.length)];
        String fakeBuyTimeItem = fakeBuyTime[new Random().nextInt(fakeBuyTime.length)];
        // 拼成一句话
        String fakeBuyString = "用户" + fakeUserNameItem + fakeBuyTimeItem + "前开通了" + fakeBuyNameItem;
        return fakeBuyString;
    }

    private void initScroll() {

    }

}
