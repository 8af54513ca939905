package com.calbevik.common.model.wxpay;

import com.calbevik.common.model.PublicData;

/**
 * 微信下单返回
 */
public class WXPayModel extends PublicData<WXPayData> {
}
