/*
 * Parses a JSON string into the given reflected type with one Gson instance; malformed JSON
 * throws.
 */
package com.calbevik.common.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 把接口返回的 JSON 转成回调声明的类型
 */
public class JsonGenericsSerializator {
    private final Gson gson = new Gson();

    public <T> T transform(String response, Type type) {
        return gson.fromJson(response, type);
    }
}
