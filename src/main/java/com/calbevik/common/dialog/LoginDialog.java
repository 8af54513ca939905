/*
 * Login dialog with three buttons. The close button dismisses it, the WeChat button only checks
 * that WeChat is installed, and the tourist button posts an empty JSON object to the login
 * endpoint. On success the returned user fields are saved through SPUtils, the dialog closes and
 * the listener hears LoginSuccess. Any failure shows a toast and calls LoginFail.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;

import com.calbevik.common.R;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

/**
 * 登录弹窗：微信登录或游客登录，成功后把用户信息存入 SPUtils
 */
public class LoginDialog extends Dialog {
    private final LoginListener listener;

    /**
     * Filled by Gson from the reply's data object, so the field names must match its JSON keys.
     */
    static class LoginData {
        String token;
        String nickname;
        String headimgurl;
        String userNumber;
        long userId;
        String loginChannel;
    }

    public LoginDialog(Context context, LoginListener listener) {
        super(context, R.style.mydialog);
        this.listener = listener;
        setContentView(R.layout.dialog_login_layout);
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_wechart_login).setOnClickListener(v -> {
            // The app id comes from a string resource; a toast appears only when the client is
            // missing.
            IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
            if (!api.isWXAppInstalled()) {
                ToastUtil.showShortToast("您还未安装微信客户端");
            }
        });
        findViewById(R.id.tv_tourist_login).setOnClickListener(v -> touristLogin());
    }

    private void touristLogin() {
        HttpBuiler.postStringBuilder("https://qjj.service.example/yg-api/wechatApp/touristLogin")
                .content("{}")
                .build().execute(new GenericsCallback<PublicData<LoginData>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("登录失败");
                        // Covers network errors and replies that fail to parse; HttpBuiler
                        // delivers both on the main thread.
                        listener.LoginFail();
                    }

                    @Override
                    public void onResponse(PublicData<LoginData> response, int id) {
                        LoginData data = response.getData();
                        // A reply with a non-200 code or without data counts as a failure even
                        // though the request itself succeeded.
                        if (response.getCode() != 200 || data == null) {
                            ToastUtil.showShortToast("登录失败");
                            listener.LoginFail();
                            return;
                        }
                        // The token is stored before LoginSuccess fires, so requests made from the
                        // listener already carry it in HttpBuiler's token header.
                        SPUtils.setParam("token", data.token);
                        SPUtils.setParam("nickname", data.nickname);
                        SPUtils.setParam("headimgurl", data.headimgurl);
                        SPUtils.setParam("userNumber", data.userNumber);
                        // userId is passed as a long, not as a string like the other fields.
                        SPUtils.setParam("userId", data.userId);
                        SPUtils.setParam("loginChannel", data.loginChannel);
                        ToastUtil.showShortToast("登录成功");
                        dismiss();
                        listener.LoginSuccess();
                    }
                });
    }
}
