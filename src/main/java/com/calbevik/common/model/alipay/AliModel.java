package com.calbevik.common.model.alipay;

import com.calbevik.common.model.PublicData;

/**
 * 支付宝下单返回
 */
public class AliModel extends PublicData<AliData> {
}
