/*
 * Lets script in a web page close the screen hosting it by finishing the context, if that context
 * is an Activity.
 */
package com.talrator.common.ad.util

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView

class JavascriptUtils(context: Context, web: WebView) {
    private var mContext: Context = context
    private var mWebView: WebView = web

    /**
     * Exposed to page script; a context that is not an Activity makes the call do nothing.
     */
    @JavascriptInterface
    fun onBack() {
        (mContext as? Activity)?.finish()
    }
}
