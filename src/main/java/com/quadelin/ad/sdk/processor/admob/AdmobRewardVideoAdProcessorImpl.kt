/*
 * Loads a rewarded ad for one AdUnit and passes its load, paid, click, show and close events to an
 * IAdProcessor.InnerListener. The base class's load makes sure the SDK is initialized and then
 * calls loadAd. loadAd stores the listener and unit in the lateinit fields before it starts the
 * request, so loadCallback and eventCallback find them set when they fire. On success the ad is
 * wired to eventCallback and a paid listener, then handed on inside AdmobData.
 */
package com.quadelin.ad.sdk.processor.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.data.AdmobData
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.util.LogUtil

class AdmobRewardVideoAdProcessorImpl(adPosition: AdUnit) : BaseAdmbAdProcessorImpl(adPosition) {

    /**
     * Set only in loadAd. Reading it before then throws UninitializedPropertyAccessException. A
     * second loadAd on the same instance points both callbacks at the newer listener.
     */
    lateinit var innerListener: IAdProcessor.InnerListener
    lateinit var rewardedAdUnit: AdUnit
    /**
     * Each processor, made for one load, has its own callbacks, which report to its own
     * innerListener and rewardedAdUnit.
     */
    val loadCallback = object : RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            innerListener.loadFaile(error.code, error.message)
        }

        override fun onAdLoaded(ad: RewardedAd) {
            LogUtil.log("admob 广告", "admob  激励视频广告 ${ad.responseInfo}")
            // The callbacks are attached before loadSuccess, so the ad reports show and close
            // events from the moment the receiver shows it.
            ad.fullScreenContentCallback = eventCallback
            ad.setOnPaidEventListener {innerListener.onPaidEvent(it)  }
            innerListener.loadSuccess(AdmobData(rewardedAdUnit, ad))
        }
    }
    val eventCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() {
            LogUtil.log("admob 广告", "admob  激励视频广告点击")
            innerListener.onClick()
        }

        override fun onAdDismissedFullScreenContent() {
            LogUtil.log("admob 广告", "admob  激励视频广告关闭")
            innerListener.onClose()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Only the fact of the failure reaches the listener; the AdError's code and message
            // are not passed on.
            innerListener.onShowFail()
        }

        override fun onAdImpression() {

        }

        override fun onAdShowedFullScreenContent() {
            LogUtil.log("admob 广告", "admob  激励视频广告展示")
            innerListener.onShow()
        }
    }

    override fun load(listener: IAdProcessor.InnerListener) {
        super.load(listener)
    }

    override fun loadAd(listener: IAdProcessor.InnerListener) {
        super.loadAd(listener)
        val adUnitId = adPosition.mAdId
        innerListener = listener
        rewardedAdUnit = adPosition
        RewardedAd.load(adPosition.context, adUnitId, AdManagerAdRequest.Builder().build(), loadCallback)
    }
}
