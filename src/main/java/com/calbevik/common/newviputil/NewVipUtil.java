/*
 * Makes three calls over HttpBuiler: membership info and the product list from the user host, and
 * an Alipay order from the pay host. Each callback unwraps the PublicData envelope with unwrap and
 * reports to its listener on the main thread. A non-200 code becomes an exception whose message is
 * the server's msg.
 */
package com.calbevik.common.newviputil;

import android.content.Context;

import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.alipay.AliData;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.newviputil.model.NewVipItemData;
import com.calbevik.common.newviputil.model.VipInfoData;
import com.calbevik.common.ro.PayRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.Call;

/**
 * 会员信息、商品列表与下单
 */
public class NewVipUtil {
    /**
     * Info and item requests go to the user host and orders go to the pay host; HttpBuiler may
     * send both to the api.server address instead.
     */
    private static final String USER_HOST = "https://qjj.service.example";
    private static final String PAY_HOST = "https://pay.example";

    public interface OnVipInfoListener {
        void onSuccess(VipInfoData data);

        void onError(Exception e);
    }

    public interface OnVipItemListener {
        void onSuccess(List<NewVipItemData> dataList);

        void onError(Exception e);
    }

    public interface OnVipPayResponse {
        void onSuccess(String orderInfo);

        void onError(Exception e);
    }

    /**
     * 回复的 code 不是 200（如未登录）时走 onError
     */
    private static <T> T unwrap(PublicData<T> response) throws Exception {
        // Example: code 401 with msg m throws Exception(m), while code 200 returns data, which may
        // be null. A null reply throws NullPointerException here, and the caller's catch reports
        // it too.
        if (response.getCode() != 200) {
            throw new Exception(response.getMsg());
        }
        return response.getData();
    }

    public static void getVipInfo(OnVipInfoListener listener) {
        // Empty body; the user is identified only by the token header.
        HttpBuiler.postStringBuilder(USER_HOST + "/yg-api/vip/getVipInfo")
                .content("")
                .build().execute(new GenericsCallback<PublicData<VipInfoData>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError(e);
                    }

                    @Override
                    public void onResponse(PublicData<VipInfoData> response, int id) {
                        // If onSuccess itself throws, the same catch also calls onError, so a
                        // listener can receive both.
                        try {
                            listener.onSuccess(unwrap(response));
                        } catch (Exception e) {
                            listener.onError(e);
                        }
                    }
                });
    }

    public static void getVipItem(String packageName, OnVipItemListener listener) {
        PayRo payRo = new PayRo();
        // Only packageName is set, and Gson leaves the null productId out, so the body holds only
        // the package name.
        payRo.setPackageName(packageName);
        HttpBuiler.postStringBuilder(USER_HOST + "/yg-api/vip/getVipItem")
                .content(new Gson().toJson(payRo))
                .build().execute(new GenericsCallback<PublicData<List<NewVipItemData>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError(e);
                    }

                    @Override
                    public void onResponse(PublicData<List<NewVipItemData>> response, int id) {
                        try {
                            listener.onSuccess(unwrap(response));
                        } catch (Exception e) {
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * 支付宝下单：订单串交给 onSuccess（微信支付由会员页自己下单）
     */
    public static void CreateVipBuyOrder(Context context, long productId, int payType, boolean isRenew, boolean isWord,
                                         int count, OnVipPayResponse listener) {
        PayRo payRo = new PayRo();
        // productId is sent as its decimal string, for example 42 becomes "42".
        payRo.setProductId(productId + "");
        payRo.setPackageName(PackageUtils.getPackageName(context));
        HttpBuiler.postStringBuilder(PAY_HOST + "/yg-api/pay/placeOrderAppStoreByAli")
                .content(new Gson().toJson(payRo))
                .build().execute(new GenericsCallback<PublicData<AliData>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The toast appears for both network failures and server failures, before
                        // the listener is told.
                        ToastUtil.showShortToast("支付宝下单失败");
                        listener.onError(e);
                    }

                    @Override
                    public void onResponse(PublicData<AliData> response, int id) {
                        try {
                            // A missing data object makes getBody throw, which lands in the catch
                            // and is reported like any other failure.
                            listener.onSuccess(unwrap(response).getBody());
                        } catch (Exception e) {
                            ToastUtil.showShortToast("支付宝下单失败");
                            listener.onError(e);
                        }
                    }
                });
    }
}
