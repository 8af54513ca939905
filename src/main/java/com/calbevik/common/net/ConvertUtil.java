/*
 * Unwraps the data of a PublicData reply into the caller's type.
 */
package com.calbevik.common.net;

import android.content.Context;

import com.calbevik.common.model.PublicData;
import com.calbevik.common.util.ToastUtil;

/**
 * 取出 {code, msg, data} 中的 data；code 不是 200 时提示 msg 并返回 null
 */
public class ConvertUtil<T> {
    private final Context context;

    public ConvertUtil(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T convert(PublicData<?> response) {
        // A null reply returns null without a toast, unlike a failed code.
        if (response == null) {
            return null;
        }
        if (response.getCode() != 200) {
            ToastUtil.showShortToast(response.getMsg());
            return null;
        }
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // uses the result.
        return (T) response.getData();
    }
}
