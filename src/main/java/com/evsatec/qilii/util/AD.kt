/*
 * Registers a soft-keyboard listener on the activity, so each time the keyboard opens an
 * interstitial ad is shown.
 */
package com.evsatec.qilii.util

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.evsatec.qilii.jy.AdJyUtils

// 接入插屏广告
fun AppCompatActivity.initAd() {

    KeyboardUtils.registerSoftInputChangedListener(this) { height ->
        // height > 0 代表软键盘需要展示
        if (height > 0) {
            AdJyUtils.showInsert(this, "插屏")
        }
    }

}
