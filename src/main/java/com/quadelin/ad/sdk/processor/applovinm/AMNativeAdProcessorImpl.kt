/*
 * Loads an AppLovin MAX native ad through a MaxNativeAdLoader and reports the rendered view to the
 * processor's InnerListener. As with the other formats, the unit's context has to be an Activity,
 * and any other context fails immediately with code -3. Each load creates a new loader, attaches
 * the native and revenue listeners, and starts the request; the loaded MaxAd is remembered so the
 * next successful load can destroy it first. Only load, load failure, click and revenue events are
 * forwarded, since this listener defines no show or close callbacks.
 */
package com.quadelin.ad.sdk.processor.applovinm

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.quadelin.ad.Ad
import com.quadelin.ad.sdk.AdError
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.data.MlovinData
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.util.LogUtil

class AMNativeAdProcessorImpl(adPosition: AdUnit) : BaseApplovinMAdProcessorImpl(adPosition) {
    /**
     * Assigned only on the Activity branch of loadAd, so reading it before that branch has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var nativeAdLoader: MaxNativeAdLoader
    private var nativeAd: MaxAd? = null // Ad reference to be destroyed
    override fun load(listener: IAdProcessor.InnerListener) {
        super.load(listener)
    }

    override fun loadAd(listener: IAdProcessor.InnerListener) {
        LogUtil.log(Ad.TAG, "start load ApplovinM NATIVE AD : ${adPosition.mStyle}")
        if (adPosition.context is Activity) {

            nativeAdLoader = MaxNativeAdLoader(adPosition.mAdId, adPosition.context)
            val adListener = object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    nativeAd?.run {
                        // Clean up any pre-existing native ad to prevent memory leaks.
                        nativeAdLoader.destroy(this)
                    }
                    // Save ad for cleanup.
                    nativeAd = ad

                    // A load can succeed without a rendered view; that case is reported as a
                    // failure with AdError.AD_ERROR_NULL, though the MaxAd is still kept above for
                    // a later destroy.
                    if (nativeAdView != null) {
                        LogUtil.log(Ad.TAG, "applovin Native load success")
                        listener.loadSuccess(MlovinData(adPosition, nativeAdView))
                    } else {
                        listener.loadFaile(
                            AdError.AD_ERROR_NULL,
                            "applovin Native onAdLoaded 但是 ad is null "
                        )
                    }
                }

                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    LogUtil.log(
                        Ad.TAG,
                        "applovin Native onAdLoadFailed $adUnitId" + "_" + error.code + "_" + error.message
                    )
                    listener.loadFaile(error.code, error.message ?: "applovin 加载banner 失败")
                }

                override fun onNativeAdClicked(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin Native onAdClicked")
                    listener.onClick()
                }
            }
            nativeAdLoader.run {
                setNativeAdListener(adListener)
                setRevenueListener {
                    listener.onPaidEvent(it)
                }
                loadAd()
            }
        } else {
            LogUtil.log(Ad.TAG, "加载applovin Native 广告adPosition.context 必须是activity")
            listener.loadFaile(-3, "加载applovin Native 广告adPosition.context 必须是activity")
        }
    }
}
