/*
 * Picks the processor class for an ad unit from two keys, its source network and its display
 * style, using nested when blocks over adPosition.mSource and adPosition.mStyle. The chosen
 * processor is built with the same AdUnit and returned ready for load; no loading happens here.
 * Any pair not listed, including an unmatched source, leaves process at null, so callers must
 * handle a null result.
 */
package com.quadelin.ad.sdk.processor

import com.quadelin.ad.sdk.AdSource
import com.quadelin.ad.sdk.AdStyle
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
        // Typed as IAbstractProcessor so every branch can assign into it, which means each
        // processor class created here is a subclass of that no-op base.
        var process: IAdProcessor.IAbstractProcessor? = null
        when (adPosition.mSource) {
            AdSource.AD_DATA_SOURCE_APPLOVIN_M -> {
                when (adPosition.mStyle) {
                    AdStyle.BANNER -> process = AMBannerAdProcessorImpl(adPosition)
                    AdStyle.FULL_SCREEN -> process = AMInterstitialAdProcessorImpl(adPosition)
                    AdStyle.NATIVE -> process = AMNativeAdProcessorImpl(adPosition)
                    // VIDEO maps to the rewarded processor and FULL_SCREEN to the interstitial
                    // one, e.g. mSource AD_DATA_SOURCE_APPLOVIN_M with mStyle VIDEO yields
                    // AMRewardedAdProcessorImpl.
                    AdStyle.VIDEO -> process = AMRewardedAdProcessorImpl(adPosition)
                    AdStyle.SPLASH -> process = AMSplashAdProcessorImpl(adPosition)
                }
            }
            // Same style-to-role mapping as the AppLovin branch, with AdMob implementation
            // classes.
            AdSource.AD_DATA_SOURCE_ADMOB -> {
                when (adPosition.mStyle) {
                    AdStyle.BANNER -> process = AdmobBannerAdProcessorImpl(adPosition)
                    AdStyle.FULL_SCREEN -> process = AdmobInterstitialAdProcessorImpl(adPosition)
                    AdStyle.NATIVE -> process = AdmobNativeAdProcessorImpl(adPosition)
                    AdStyle.VIDEO -> process = AdmobRewardVideoAdProcessorImpl(adPosition)
                    AdStyle.SPLASH -> process = AdmobSplashAdProcessorImpl(adPosition)
                }
            }
            AdSource.AD_DATA_SOURCE_MTG -> {
                when (adPosition.mStyle) {
                    // Only SPLASH is mapped for Mintegral; every other Mintegral style yields
                    // null.
                    AdStyle.SPLASH -> process = MintegralSplashAdProcessorImpl(adPosition)
                }
            }
        }
        return process
    }
}
