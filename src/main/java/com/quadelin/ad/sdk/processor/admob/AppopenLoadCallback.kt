package com.quadelin.ad.sdk.processor.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Holds the callback of one app-open load; each load makes its own, so its caller alone is
 * notified.
 */
class AppopenLoadCallback {
    lateinit var mOnLoaded: ((ad: AppOpenAd?) -> Unit) // 加载成功时的回调
    lateinit var mOnFailedtoLoad: ((e: LoadAdError?) -> Unit)
    private val callback = object : AppOpenAd.AppOpenAdLoadCallback() {

        override fun onAdFailedToLoad(p0: LoadAdError) {
            mOnFailedtoLoad.invoke(p0)
        }

        override fun onAdLoaded(p0: AppOpenAd) {
            mOnLoaded?.invoke(p0)
        }
    }
    fun getCallback(onLoaded: (ad: AppOpenAd?) -> Unit, onFailedtoLoad: (e: LoadAdError?) -> Unit): AppOpenAd.AppOpenAdLoadCallback {
        mOnLoaded = onLoaded
        mOnFailedtoLoad = onFailedtoLoad
        return callback
    }
}
