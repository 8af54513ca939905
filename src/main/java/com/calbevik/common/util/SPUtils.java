/*
 * Static wrapper over the private SharedPreferences file share_data; init must run first because
 * every other method uses the instance it stores. setParam chooses the typed put by the value's
 * class and getParam the typed get by the default's class, so a key should be read with a default
 * of the type it was written with.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具：读取时按默认值的类型返回
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of any other type, including null, gives null without reading the file.
        return null;
    }

    public static void clearAll() {
        sp.edit().clear().apply();
    }
}
