/*
 * The activity the WeChat SDK starts with a payment result: it builds an IWXAPI from the app id
 * stored under wx_pay_id and passes the launching intent to it, which calls onResp. A successful
 * payment only sets a flag on CApplication, and a failed one shows a toast. Every response,
 * payment or not, finishes the activity.
 */
package com.evsatec.qilii.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calbevik.common.CApplication;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hands the result of a payment to this activity; VipActivity.onResume closes the page
 * after a paid order.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, SPUtils.getParam("wx_pay_id", "").toString());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets a new result here and handles the latest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is the SDK's success code; any other code counts as failure.
            if (resp.errCode == 0) {
                CApplication.getInstance().isWXPaySuccess = true;
            } else {
                ToastUtil.showShortToast("支付失败");
            }
        }
        finish();
    }
}
