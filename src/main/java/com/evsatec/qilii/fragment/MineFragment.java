/*
 * Shows the user's profile screen: login state, VIP status, the token count, teenager-mode
 * controls, a native ad, and entries for the agreements, feedback, about, customer service and
 * free VIP. Nearly all state sits in SPUtils keys such as token, nickname, headimgurl, userNumber,
 * loginChannel, isVip, teenager and isTeenagerOpen, and every refresh path rebuilds the views from
 * them. onResume, the login-dialog callbacks and refreshUIFromQQ repaint the profile and then call
 * getVipInfo, whose callback updates the VIP views and ends in initNative. Logout and account
 * deletion post to the server and, on code 200, clear stored login data and reset the views.
 */
package com.evsatec.qilii.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.evsatec.qilii.JXJLApplication;
import com.evsatec.qilii.R;
import com.evsatec.qilii.activity.AboutActivity;
import com.evsatec.qilii.activity.FeedbackActivity;
import com.evsatec.qilii.activity.FreeVipActivity;
import com.evsatec.qilii.dialog.PasswordDialog;
import com.evsatec.qilii.jy.AdJyUtils;
import com.evsatec.qilii.myinterface.PasswordListener;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.myinterface.QQLoginCallback;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.newviputil.NewVipUtil;
import com.calbevik.common.newviputil.model.VipInfoData;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.kongzue.dialogx.dialogs.WaitDialog;

import okhttp3.Call;

/**
 * Implements QQLoginCallback, so refreshUIFromQQ can repaint the profile from stored preferences
 * and close the wait dialog.
 */
public class MineFragment extends BaseFragment implements QQLoginCallback {
    private TextView tvWordCount;
    private LinearLayout llWordCountShow;
    private TextView tvBuyVip;
    private ImageView imgVip;
    private ImageView imgPhoto;
    private TextView tvNickname;
    private TextView tvUserId;
    private LinearLayout cvLoginout;
    private SwitchMaterial sm_teenager;
    private LinearLayout ll_sskf;
    private LinearLayout cvDeleteUser;
    private TextView tvVip;
    private TextView tvVipType;
    private FrameLayout atNativeAdView;
    private FrameLayout banner;
    private LinearLayout ll_pingjia;
    private ImageView iv_teenager;

    /**
     * While false, initNative asks NativeAdUtil for a fresh ad; when true it only makes the
     * existing container visible again.
     */
    private boolean atNativeShowed = false;
    /**
     * Copy of the stored teenager flag, re-read on each switch click, so the password callback
     * flips the value that was stored when the click happened.
     */
    private Boolean teenager;

    @Override
    protected void initView() {
        //金币
        tvWordCount = (TextView) fvbi(R.id.tv_word_count);
        llWordCountShow = (LinearLayout) fvbi(R.id.ll_word_count_show);
        //vip
        tvBuyVip = (TextView) fvbi(R.id.tv_vip);
        imgVip = (ImageView) fvbi(R.id.img_vip);
        //信息
        imgPhoto = (ImageView) fvbi(R.id.img_user_photo);
        tvNickname = (TextView) fvbi(R.id.tv_user_nickname);
        tvUserId = (TextView) fvbi(R.id.tv_user_id);
        cvLoginout = (LinearLayout) fvbi(R.id.ll_user_loginout);
        sm_teenager = (SwitchMaterial) fvbi(R.id.sm_teenager);
        ll_sskf = (LinearLayout) fvbi(R.id.ll_sskf);
        cvDeleteUser = (LinearLayout) fvbi(R.id.ll_user_delete_user);
        tvVip = (TextView) fvbi(R.id.tv_vip_date);
        tvVipType = (TextView) fvbi(R.id.tv_vip_type);
        atNativeAdView = (FrameLayout) fvbi(R.id.native_ad_view);
        banner = (FrameLayout) fvbi(R.id.banner);
        ll_pingjia = (LinearLayout) fvbi(R.id.ll_pingjia);
        iv_teenager = (ImageView) fvbi(R.id.iv_teenager);
        // The switch starts from the stored teenager flag, which reads as false when it has never
        // been saved.
        sm_teenager.setChecked((Boolean) SPUtils.getParam("teenager", false));
        teenager = (Boolean) SPUtils.getParam("teenager", false);
    }



    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }
    @Override
    protected void initData() {
        initNative();
        getVipInfo();
        if(CApplication.getInstance().sendVipSwitch){
            ll_pingjia.setVisibility(View.VISIBLE);
        }else{
            ll_pingjia.setVisibility(View.GONE);
        }
        // isTeenagerOpen is a separate key from teenager: this icon toggles without a password,
        // while the switch needs PasswordDialog.
        Boolean isTeenagerOpen = (Boolean) SPUtils.getParam("isTeenagerOpen", false);
        if(isTeenagerOpen){
            iv_teenager.setImageResource(R.mipmap.icon_teenager_open);
        }else{
            iv_teenager.setImageResource(R.mipmap.icon_teenager_close);
        }
    }
    /**
     * Decides the ad container's state in three cases: the "原生" slot turned off hides it, a VIP
     * user hides it, and otherwise an ad is loaded or the container is shown again. For example, a
     * non-VIP user with the slot enabled and atNativeShowed false gets a new load into
     * atNativeAdView.
     */
    private void initNative() {
        // A reply that arrives after the fragment has left its activity has no ad to show.
        if (getActivity() == null) {
            return;
        }
        if (CApplication.getInstance().isShowAd("原生")) {
            if (CApplication.getInstance().getIsVip()) {
                atNativeAdView.setVisibility(View.GONE);
            } else {
                if (!atNativeShowed) {
                    new NativeAdUtil().
                            loadNativeAd(requireActivity(),"原生",atNativeAdView);
                } else {
                    atNativeAdView.setVisibility(View.VISIBLE);
                }

            }
        }else {
            atNativeAdView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initClick() {
        fvbi(R.id.iv_teenager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is read on every click rather than cached, so the icon and the
                // preference stay in step even if another screen changed the flag.
                Boolean isTeenagerOpen = (Boolean) SPUtils.getParam("isTeenagerOpen", false);
                if(isTeenagerOpen){
                    SPUtils.setParam("isTeenagerOpen", false);
                    iv_teenager.setImageResource(R.mipmap.icon_teenager_close);
                }else{
                    SPUtils.setParam("isTeenagerOpen", true);
                    iv_teenager.setImageResource(R.mipmap.icon_teenager_open);
                }
            }
        });
        fvbi(R.id.ll_pingjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toFree demands a login before it opens the free-VIP page.
                toFree();
            }
        });
        fvbi(R.id.ll_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only while the nickname reads "未登录". A logged-in user whose
                // stored nickname is empty is painted with that same text, so that user can also
                // open it.
                if (tvNickname.getText().toString().equals("未登录")) {
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            // After the dialog reports success, the stored token decides the
                            // outcome; if it is still empty, the views are reset to the logged-out
                            // look.
                            if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                                if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                                tvNickname.setText(SPUtils.getParam("nickname", "").toString());
                            } else {
                                tvNickname.setText("未登录");
                            }
                            if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                                // A stored headimgurl of "1" selects the bundled logo image
                                // instead of loading it as a URL.
                                if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                                    ImageLoaderManager.loadCircleImage(mContext, com.calbevik.common.R.mipmap.icon_logo_bg, imgPhoto);
                                } else {
                                    ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                                }
                            }
                            if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                                tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
                            }
                            cvDeleteUser.setVisibility(View.VISIBLE);
                            cvLoginout.setVisibility(View.VISIBLE);
                                // Refreshes the VIP views and the token count for the account that
                                // just logged in.
                                getVipInfo();
                            } else {
                                tvNickname.setText("未登录");
                                tvVip.setText("开通VIP，畅享高级功能");
                                tvVipType.setVisibility(View.GONE);

                                cvDeleteUser.setVisibility(View.GONE);
                                cvLoginout.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                }
            }
        });
        fvbi(R.id.ll_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement, privacy, feedback and about entries all set the application's
                // isBack flag before leaving and AdJyUtils' back-from-secondary flag afterwards;
                // the customer-service and buy-VIP entries do not.
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", getString(R.string.pact));
                toClass(WebActivity.class, bundle);
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });
        fvbi(R.id.ll_user_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", getString(R.string.politics));
                toClass(WebActivity.class, bundle);
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });
        fvbi(R.id.ll_user_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack=true;
                toClass(FeedbackActivity.class);
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });
        fvbi(R.id.ll_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack=true;
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });
        ll_sskf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user sends token "0", so the query parameter always carries a
                // value.
                String token = SPUtils.getParam("token", "").toString().isEmpty() ? "0" : SPUtils.getParam("token", "").toString();
                String appid = getResources().getString(R.string.wechat_id);
                // Joins the app name and the install channel with an underscore; a name "A" on
                // channel "c1" gives "A_c1".
                String appName = getString(R.string.app_name) + "_" + CApplication.getInstance().channel;
                String packageName = PackageUtils.getPackageName(mContext);
                String url = "https://h5.service.example/userService/#/?token="+ token + "&appid=" + appid + "&appName=" + appName + "&packageName=" + packageName;
                Bundle bundle = new Bundle();
                bundle.putString("title", "实时客服");
                bundle.putString("url",url);
                toClass(WebActivity.class, bundle);
            }
        });
        cvLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs only after the user confirms in the dialog; cancelling does nothing.
                new PublicTextDialog(mContext, "提示", "是否确认退出当前用户", new PublicTextDialogInterface() {
                    @Override
                    public void enterClick() {
                        loginOut();
                    }

                    @Override
                    public void cancleClick() {

                    }
                }).show();
            }
        });
        // A CompoundButton toggles itself before its click listener runs, so the next lines first
        // put the switch back to the stored value; only a correct password in PasswordDialog
        // changes it.
        sm_teenager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teenager = (Boolean) SPUtils.getParam("teenager", false);
                sm_teenager.setChecked(teenager);
                new PasswordDialog(mContext, new PasswordListener() {
                    @Override
                    public void right() {
                        // Sets the opposite of the value captured at click time in both the switch
                        // and storage. Example: stored false, the switch is reverted to off, the
                        // password is accepted, and it becomes on with teenager stored true.
                        // error() leaves both unchanged.
                        sm_teenager.setChecked(!teenager);
                        if (!teenager) {
                            SPUtils.setParam("teenager", true);
                        } else {
                            SPUtils.setParam("teenager", false);
                        }
                    }

                    @Override
                    public void error() {

                    }
                }).show();
            }
        });
        cvDeleteUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account deletion runs only after this second confirmation.
                new PublicTextDialog(mContext, "提示", "是否确认注销账户，注销后不可恢复", new PublicTextDialogInterface() {
                    @Override
                    public void enterClick() {
                        deleteUser();
                    }

                    @Override
                    public void cancleClick() {

                    }
                }).show();
            }
        });
        fvbi(R.id.ll_to_buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(VipActivity.class);
            }
        });
        // The VIP-type label reacts only for a loginChannel of "YK", where it opens the login
        // dialog; for any other channel a tap does nothing.
        tvVipType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                                if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                                    tvNickname.setText(SPUtils.getParam("nickname", "").toString());
                                } else {
                                    tvNickname.setText("未登录");
                                }
                                if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                                    if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                                        ImageLoaderManager.loadCircleImage(mContext, com.calbevik.common.R.mipmap.icon_logo_bg, imgPhoto);
                                    } else {
                                        ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                                    }
                                }
                                if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                                    tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
                                }
                                cvDeleteUser.setVisibility(View.VISIBLE);
                                cvLoginout.setVisibility(View.VISIBLE);
                                // Same repaint as the login row's callback, ending in a VIP
                                // refresh.
                                getVipInfo();
                            } else {
                                tvNickname.setText("未登录");
                                tvVip.setText("开通VIP，畅享高级功能");
                                tvVipType.setVisibility(View.GONE);

                                cvDeleteUser.setVisibility(View.GONE);
                                cvLoginout.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                }
            }
        });
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        // Posts an empty body. A transport error only closes the dialog and shows a toast. A
        // response with a code other than 200 passes through ConvertUtil but leaves every stored
        // value and view as it was.
        showDialog("提示", "退出登录中，请稍后....");
        HttpBuiler.postStringBuilder("https://qjj.service.example/yg-api/wechatApp/userLogout")
                .content("")
                .build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("退出失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        new ConvertUtil<>(mContext).convert(response);
                        if (response.getCode() == 200) {
                            // This VIP check runs before the stored isVip is cleared below. The
                            // activity null check covers a reply that arrives after the fragment
                            // has left its activity.
                            if(CApplication.getInstance().getIsVip() && getActivity() != null){
                                ((BaseActivity) getActivity()).showFloat();
                            }
                            // Only token, isVip and loginChannel are cleared; nickname,
                            // headimgurl, userNumber and the teenager keys stay stored.
                            SPUtils.setParam("token", "");
                            SPUtils.setParam("isVip", false);
                            SPUtils.setParam("loginChannel", "");
                            imgPhoto.setImageResource(R.mipmap.icon_user_photo_bg);
                            tvNickname.setText("未登录");
                            tvUserId.setText("");
                            tvVip.setText("开通VIP，畅享高级功能");
                            tvVipType.setVisibility(View.GONE);
                            ToastUtil.showShortToast("退出成功");
                            cvDeleteUser.setVisibility(View.GONE);
                            cvLoginout.setVisibility(View.GONE);
                            llWordCountShow.setVisibility(View.GONE);
                            imgVip.setImageResource(R.mipmap.icon_un_vip_bg);
                            tvBuyVip.setText("立即购买");
                            // Re-evaluates the ad container after the reset, so a user who is no
                            // longer a VIP can get the ad back.
                            initNative();
                        }

                    }
                });
    }

    /**
     * 注销用户
     */
    private void deleteUser() {
        // Follows the same request flow as loginOut, but a 200 reply wipes every stored key
        // instead of three.
        showDialog("提示", "注销用户中，请稍后....");
        HttpBuiler.postStringBuilder("https://qjj.service.example/yg-api/wechatApp/deleteUser")
                .content("")
                .build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("注销失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        new ConvertUtil<>(mContext).convert(response);
                        if (response.getCode() == 200) {
                            // clearAll also drops the teenager and isTeenagerOpen flags, so they
                            // read as false afterwards, but the switch and the icon are not
                            // repainted here.
                            SPUtils.clearAll();
                            imgPhoto.setImageResource(R.mipmap.icon_user_photo_bg);
                            tvNickname.setText("未登录");
                            ToastUtil.showShortToast("注销成功");
                            cvDeleteUser.setVisibility(View.GONE);
                            cvLoginout.setVisibility(View.GONE);
                            tvVip.setText("开通VIP，畅享高级功能");
                            tvVipType.setVisibility(View.GONE);
                            llWordCountShow.setVisibility(View.GONE);
                            tvUserId.setText("");
                            imgVip.setImageResource(R.mipmap.icon_un_vip_bg);
                            tvBuyVip.setText("立即购买");
                            // Unlike loginOut, this VIP check comes after the preferences are
                            // wiped, so its result depends on what getIsVip reads.
                            if(CApplication.getInstance().getIsVip() && getActivity() != null){
                                ((BaseActivity) getActivity()).showFloat();
                            }
                            initNative();
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("dsds:" + !SPUtils.getParam("token", "").toString().isEmpty());
        if (!SPUtils.getParam("token", "").toString().isEmpty()) {
            if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                tvNickname.setText(SPUtils.getParam("nickname", "").toString());
            } else {
                tvNickname.setText("未登录");
            }
            if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                    ImageLoaderManager.loadCircleImage(mContext, com.calbevik.common.R.mipmap.icon_logo_bg, imgPhoto);
                } else {
                    ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                }
            }
            if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
            }
            cvDeleteUser.setVisibility(View.VISIBLE);
            cvLoginout.setVisibility(View.VISIBLE);
            // The "YK" channel shows the VIP-type label before getVipInfo reports back; that
            // callback then sets its final visibility.
            if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                tvVipType.setVisibility(View.VISIBLE);
            }
            getVipInfo();
        } else {
            tvNickname.setText("未登录");
            tvVip.setText("开通VIP，畅享高级功能");
            // Logged out, the label is INVISIBLE here and so keeps its space, while the other
            // reset paths use GONE.
            tvVipType.setVisibility(View.INVISIBLE);
            cvDeleteUser.setVisibility(View.GONE);
            cvLoginout.setVisibility(View.GONE);
        }
        // When isSDKOpen is false, the customer-service row is shown whatever the login state;
        // this method never hides it.
        if (!CApplication.getInstance().isSDKOpen()) {
            ll_sskf.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The callback sets the token-count and customer-service rows, the VIP text and the stored
     * isVip flag, then ends in initNative. Success and error both close a dialog opened earlier
     * with showDialog.
     */
    private void getVipInfo() {
        NewVipUtil.getVipInfo(new NewVipUtil.OnVipInfoListener() {
            @Override
            public void onSuccess(VipInfoData vipInfoData) {
                dissmiss();
                Log.d("sjyminegetVipInfo", "userVipData: " + vipInfoData);
                if (vipInfoData != null) {
                    // The count row shows when userToken is above zero or the user is a VIP.
                    // Example: a non-VIP with userToken 5 sees "5"; a non-VIP with userToken 0 or
                    // null sees neither row.
                    if ((vipInfoData.getUserToken() != null && vipInfoData.getUserToken() > 0) || vipInfoData.getVip()) {
                        llWordCountShow.setVisibility(View.VISIBLE);
                        ll_sskf.setVisibility(View.VISIBLE);
                        tvWordCount.setText(vipInfoData.getUserToken() + "");
                    } else {
                        llWordCountShow.setVisibility(View.GONE);
                        ll_sskf.setVisibility(View.GONE);
                    }
                    LogUtils.json(vipInfoData);
                    if (vipInfoData.getVip()) {
                        // Shows the first ten characters of endTime followed by "到期", so endTime
                        // must hold at least ten characters or substring throws.
                        tvVip.setText(vipInfoData.getEndTime().substring(0, 10) + "到期");
                        SPUtils.setParam("isVip", true);
                        tvBuyVip.setText("立即续费");
                        tvVip.setVisibility(View.VISIBLE);
                        // VIP or not, the type label is visible only for the "YK" login channel.
                        if(SPUtils.getParam("loginChannel", "").toString().equals("YK")){
                            tvVipType.setVisibility(View.VISIBLE);
                        }else{
                            tvVipType.setVisibility(View.GONE);
                        }
                        ((BaseActivity) getActivity()).detachFloat();
                    } else {
                        SPUtils.setParam("isVip", false);
                        tvVip.setText("开通VIP，畅享高级功能");
                        imgVip.setImageResource(R.mipmap.icon_un_vip_bg);
                        tvBuyVip.setText("立即购买");
                        if(SPUtils.getParam("loginChannel", "").toString().equals("YK")){
                            tvVipType.setVisibility(View.VISIBLE);
                        }else{
                            tvVipType.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A null payload is treated as a non-VIP account and hides the count,
                    // customer-service and VIP-type rows.
                    SPUtils.setParam("isVip", false);
                    tvVip.setText("开通VIP，畅享高级功能");
                    ll_sskf.setVisibility(View.GONE);
                    tvVipType.setVisibility(View.GONE);
                    llWordCountShow.setVisibility(View.GONE);
                    imgVip.setImageResource(R.mipmap.icon_un_vip_bg);
                    tvBuyVip.setText("立即购买");
                }
                // Applied after the branches above, so with isSDKOpen false the customer-service
                // row stays visible even when they hid it.
                if (!CApplication.getInstance().isSDKOpen()) {
                    ll_sskf.setVisibility(View.VISIBLE);
                }
                // Runs last, after the VIP state is known, so the ad decision uses the latest
                // status.
                initNative();
            }

            @Override
            public void onError(Exception e) {
                dissmiss();
            }
        });
    }
    /**
     * Opens the free-VIP page only when a token is stored and the stored userId is non-zero;
     * otherwise it shows the toast and the login dialog, and the page opens only if that login
     * succeeds.
     */
    private void toFree(){
        if (((String)SPUtils.getParam("token", "")).isEmpty()) {
            ToastUtil.showShortToast("请先登录");
            new LoginDialog(requireContext(), new LoginListener() {
                @Override
                public void LoginSuccess() {
                    jump();
                }

                @Override
                public void LoginFail() {

                }
            }).show();
        } else {
            // userId is read as a Long with 0L as the default, so a missing key counts as not
            // logged in. Example: token present but userId 0 still prompts a login.
            if (((Long)SPUtils.getParam("userId", 0L))==0) {
                ToastUtil.showShortToast("请先登录");
                new LoginDialog(requireContext(), new LoginListener() {
                    @Override
                    public void LoginSuccess() {
                        jump();
                    }

                    @Override
                    public void LoginFail() {

                    }
                }).show();
            } else {
                jump();
            }
        }
    }

    private void jump(){
        // Started from the host activity, so the fragment must still be attached when the login
        // dialog's success callback fires.
        requireActivity().startActivity(new Intent(requireActivity(), FreeVipActivity.class));
    }

    @Override
    public void refreshUIFromQQ() {
        // Closes the wait dialog, then repaints like onResume.
        WaitDialog.dismiss();

        if (!SPUtils.getParam("token", "").toString().isEmpty()) {
            if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                tvNickname.setText(SPUtils.getParam("nickname", "").toString());
            } else {
                tvNickname.setText("未登录");
            }
            if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                    ImageLoaderManager.loadCircleImage(mContext, com.calbevik.common.R.mipmap.icon_logo_bg, imgPhoto);
                } else {
                    ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                }
            }
            if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
            }
            cvDeleteUser.setVisibility(View.VISIBLE);
            cvLoginout.setVisibility(View.VISIBLE);
            if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                tvVipType.setVisibility(View.VISIBLE);
            }
            getVipInfo();
        } else {
            // Unlike onResume, the logged-out branch hides the customer-service row and does not
            // apply the isSDKOpen check.
            ll_sskf.setVisibility(View.GONE);
            tvNickname.setText("未登录");
            tvVip.setText("开通VIP，畅享高级功能");
            tvVipType.setVisibility(View.INVISIBLE);
            cvDeleteUser.setVisibility(View.GONE);
            cvLoginout.setVisibility(View.GONE);
        }
    }


}
