package com.evsatec.qilii.jy

import android.app.Activity
import com.calbevik.common.CApplication
import com.calbevik.common.ad.myinterface.IntersititialAdListener
import com.calbevik.common.ad.util.InterstitialAdUtil

/**
 * Interstitials shown from app code, and the flag that skips the next warm-start ad after a
 * secondary page.
 */
object AdJyUtils {
    var backFromSec = false

    fun showInsert(activity: Activity, scene: String) {
        if (!CApplication.getInstance().isShowAd(scene) || CApplication.getInstance().isVip) return
        InterstitialAdUtil.getInstance().loadAd(activity, scene, object : IntersititialAdListener {
            override fun adClose() {}
            override fun adLoadFail() {}
            override fun adLoaded() {
                InterstitialAdUtil.getInstance().showInterstitialFullAd()
            }
        })
    }
}
