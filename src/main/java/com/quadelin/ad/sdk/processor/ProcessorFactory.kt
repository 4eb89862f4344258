package com.quadelin.ad.sdk.processor

import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.processor.admob.AdmobBannerAdProcessorImpl
import com.quadelin.ad.sdk.processor.admob.AdmobInterstitialAdProcessorImpl
import com.quadelin.ad.sdk.processor.admob.AdmobNativeAdProcessorImpl
import com.quadelin.ad.sdk.processor.admob.AdmobRewardVideoAdProcessorImpl
import com.quadelin.ad.sdk.processor.admob.AdmobSplashAdProcessorImpl
import com.quadelin.ad.sdk.processor.applovinm.AMBannerAdProcessorImpl
import com.quadelin.ad.sdk.processor.applovinm.AMInterstitialAdProcessorImpl
import com.quadelin.ad.sdk.processor.applovinm.AMNativeAdProcessorImpl
import com.quadelin.ad.sdk.processor.applovinm.AMRewardedAdProcessorImpl
import com.quadelin.ad.sdk.processor.applovinm.AMSplashAdProcessorImpl
import com.quadelin.ad.sdk.processor.mintegral.MintegralSplashAdProcessorImpl

internal object ProcessorFactory {

    // source: 61 = AdMob, 62 = AppLovin MAX, 63 = Mintegral
    // style: 1 = banner, 2 = interstitial, 3 = native, 4 = rewarded video, 8 = app open
    fun getProcessor(adPosition: AdUnit): IAdProcessor? {
        // Stays null for any source and style pair not listed below, so callers must handle a null
        // processor.
        var process: IAdProcessor.IAbstractProcessor? = null
        // Unknown sources fall through to null as well; a new network needs its own branch here.
        when (adPosition.mSource) {
            62 -> {
                when (adPosition.mStyle) {
                    1 -> process = AMBannerAdProcessorImpl(adPosition)
                    2 -> process = AMInterstitialAdProcessorImpl(adPosition)
                    3 -> process = AMNativeAdProcessorImpl(adPosition)
                    4 -> process = AMRewardedAdProcessorImpl(adPosition)
                    8 -> process = AMSplashAdProcessorImpl(adPosition)
                }
            }
            61 -> {
                when (adPosition.mStyle) {
                    1 -> process = AdmobBannerAdProcessorImpl(adPosition)
                    2 -> process = AdmobInterstitialAdProcessorImpl(adPosition)
                    3 -> process = AdmobNativeAdProcessorImpl(adPosition)
                    4 -> process = AdmobRewardVideoAdProcessorImpl(adPosition)
                    8 -> process = AdmobSplashAdProcessorImpl(adPosition)
                }
            }
            63 -> {
                when (adPosition.mStyle) {
                    // Only style 8 is mapped for source 63; every other Mintegral style yields
                    // null.
                    8 -> process = MintegralSplashAdProcessorImpl(adPosition)
                }
            }
        }
        return process
    }
}
