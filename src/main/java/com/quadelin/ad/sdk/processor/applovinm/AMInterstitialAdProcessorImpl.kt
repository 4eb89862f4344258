/*
 * Loads an AppLovin MAX interstitial for one ad unit and relays its lifecycle to the processor's
 * InnerListener. A load only proceeds when the unit's context is an Activity; otherwise failure
 * code -3 is reported at once. The MaxInterstitialAd is created, given the event and revenue
 * listeners, and only then asked to load. On success the interstitial object itself is passed on
 * in MlovinData for the caller to show later.
 */
package com.quadelin.ad.sdk.processor.applovinm

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.quadelin.ad.Ad
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.data.MlovinData
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.util.LogUtil

class AMInterstitialAdProcessorImpl(adPosition: AdUnit) : BaseApplovinMAdProcessorImpl(adPosition) {
    private var interstitialAd: MaxInterstitialAd? = null
    override fun load(listener: IAdProcessor.InnerListener) {
        super.load(listener)
    }

    /**
     * Each call creates a fresh MaxInterstitialAd, so callbacks from one call report to the
     * listener passed in that same call.
     */
    override fun loadAd(listener: IAdProcessor.InnerListener) {
        LogUtil.log(Ad.TAG, "start load ApplovinM Interstitial AD : ${adPosition.mStyle}")
        if (adPosition.context is Activity) {
            val interstitial =
                MaxInterstitialAd(adPosition.mAdId, adPosition.context)
            interstitialAd = interstitial
            val adListener = object : MaxAdListener {
                override fun onAdDisplayed(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin Interstitial onAdDisplayed")
                    listener.onShow()
                }

                override fun onAdHidden(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin Interstitial onAdHidden")
                    listener.onClose()
                }

                override fun onAdClicked(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin Interstitial onAdClicked")
                    listener.onClick()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    LogUtil.log(
                        Ad.TAG,
                        "applovin Interstitial onAdLoadFailed $adUnitId" + "_" + error.code + "_" + error.message
                    )
                    // MaxError.message may be null, so a fixed fallback text keeps the failure
                    // description non-null.
                    listener.loadFaile(error.code, error.message ?: "applovin 加载banner 失败")
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    LogUtil.log(Ad.TAG, "applovin Interstitial onAdDisplayFailed ${error.message}")
                    listener.onShowFail()
                }

                override fun onAdLoaded(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin Interstitial load success")
                    // The captured local is wrapped rather than the field, tying the result to the
                    // instance this call created.
                    listener.loadSuccess(MlovinData(adPosition, interstitial))
                }

            }
            interstitial.run {
                // Revenue events are forwarded unchanged to onPaidEvent.
                setListener(adListener)
                setRevenueListener {
                    listener.onPaidEvent(it)
                }
                loadAd()
            }
        } else {
            LogUtil.log(Ad.TAG, "加载applovin Interstitial 广告adPosition.context 必须是activity")
            listener.loadFaile(-3, "加载applovin Interstitial 广告adPosition.context 必须是activity")
        }
    }
}
