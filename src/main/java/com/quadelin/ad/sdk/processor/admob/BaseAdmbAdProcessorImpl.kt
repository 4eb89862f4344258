/*
 * Shared base for the AdMob processors: load makes sure the Mobile Ads SDK is initialized before
 * any subclass's loadAd runs. When InitializationCompleteListener.initialized is already true,
 * loadAd is called directly. Otherwise the call is queued as a pending callback and runs once
 * initialization completes. Subclasses override loadAd, call super first for the start log, then
 * issue their own SDK request.
 */
package com.quadelin.ad.sdk.processor.admob

import com.google.android.gms.ads.MobileAds
import com.quadelin.ad.Ad
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.util.LogUtil

abstract class BaseAdmbAdProcessorImpl(val adPosition: AdUnit): IAdProcessor.IAbstractProcessor() {
    val InterstitialAdTestID = "ca-app-pub-3940256099942544/1033173712"
    val RewardVideoAdTestId  = "ca-app-pub-3940256099942544/5224354917"
    val SplashAdTestId       = "ca-app-pub-3940256099942544/3419835294"
    val BannerTestId         = "ca-app-pub-3940256099942544/9214589741"
    val NativeTestId         = "ca-app-pub-3940256099942544/2247696110"
    override fun load(listener: IAdProcessor.InnerListener) {
        super.load(listener)
        // admob 需要进行初始化
        try {
            if (!InitializationCompleteListener.initialized){
                // Loading waits for initialization to complete. Loads arriving before then each
                // call initialize again, and each one's loadAd runs once.
                MobileAds.initialize(adPosition.context, InitializationCompleteListener.getInitializationCompleteListener{
                    LogUtil.log(Ad.TAG, "MobileAds.initialize done and status $it")
                    loadAd(listener)
                })
            }else{
            loadAd(listener)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Hook for subclasses; here it only logs the unit's mStyle.
     */
    open fun loadAd(listener: IAdProcessor.InnerListener){
        LogUtil.log(Ad.TAG, "start load Admob AD : ${adPosition.mStyle}")
    }
}
