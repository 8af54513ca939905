/*
 * Shows a web page in a WebView, with the title and URL taken from the launching intent's extras,
 * and exposes a JavascriptUtils bridge to the page.
 */
package com.calbevik.common.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;
import com.talrator.common.ad.util.JavascriptUtils;

/**
 * 网页页面：显示 Bundle 中的 title，加载 url；页面脚本可调用 android.onBack() 关闭本页
 */
public class WebActivity extends BaseActivity {
    private WebView webView;
    private TextView tvTitle;

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void setView() {
        setBack();
        tvTitle = fvbi(R.id.tv_title);
        webView = fvbi(R.id.wv_content);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void setData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The bridge is registered before loadUrl so the page's scripts can reach it from their
        // first run.
        webView.addJavascriptInterface(new JavascriptUtils(this, webView), "android");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setClick() {
    }
}
