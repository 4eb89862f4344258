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

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            mOnFailedtoLoad.invoke(loadAdError)
        }

        override fun onAdLoaded(loadedAd: AppOpenAd) {
            mOnLoaded?.invoke(loadedAd)
        }
    }
    fun getCallback(onLoaded: (ad: AppOpenAd?) -> Unit, onFailedtoLoad: (e: LoadAdError?) -> Unit): AppOpenAd.AppOpenAdLoadCallback {
        mOnLoaded = onLoaded
        mOnFailedtoLoad = onFailedtoLoad
        return callback
    }
}
