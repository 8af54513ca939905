/*
 * Base class for request callbacks; HttpBuiler calls parse off the main thread, then delivers
 * onResponse or onError on it.
 */
package com.calbevik.common.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * 带泛型的请求回调：T 取自子类声明的类型参数，回调在主线程执行
 */
public abstract class GenericsCallback<T> {
    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    T parse(String body) {
        // Reads T from the anonymous subclass's declared superclass, for example
        // PublicData<List<NewVipItemData>>, so Gson builds the full nested type. This only works
        // for subclasses created with a concrete type argument.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return serializator.transform(body, type);
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
