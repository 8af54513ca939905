/*
 * Sends a JSON POST with OkHttp. The builder only stores the URL and body; execute resolves the
 * host, attaches the token, enqueues the call and hands the parsed reply back on the main thread.
 */
package com.calbevik.common.net;

import android.os.Handler;
import android.os.Looper;

import com.calbevik.common.util.SPUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POST 字符串请求：HttpBuiler.postStringBuilder(url).content(json).build().execute(callback)。
 * 每个请求带上登录得到的 token 头。设置了系统属性 api.server（如 http://127.0.0.1:8080）时，
 * 代码里写的各个主机都发往该地址，路径和参数不变。
 */
public class HttpBuiler {
    /**
     * One shared client and one main-thread handler serve every request.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String url;
    /**
     * If content is never called, the body is an empty string.
     */
    private String content = "";

    private HttpBuiler(String url) {
        this.url = url;
    }

    public static HttpBuiler postStringBuilder(String url) {
        return new HttpBuiler(url);
    }

    public HttpBuiler content(String content) {
        this.content = content;
        return this;
    }

    public HttpBuiler build() {
        return this;
    }

    static HttpUrl resolve(String url) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, both here and for the
        // api.server value.
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("api.server");
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl target = HttpUrl.get(server);
        // Only the scheme, host and port are swapped, and the target's own path, if any, is
        // ignored. For example, a request to /yg-api/vip/getVipInfo keeps that path and its query.
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    public <T> void execute(GenericsCallback<T> callback) {
        Request request = new Request.Builder()
                .url(resolve(url))
                .header("token", SPUtils.getParam("token", "").toString())
                .post(RequestBody.create(content, JSON))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Runs on OkHttp's worker thread, and the HTTP status is not checked, so any
                    // body is parsed. A parse failure becomes onError, and the id passed back is
                    // always 0.
                    T data = callback.parse(response.body().string());
                    mainHandler.post(() -> callback.onResponse(data, 0));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
