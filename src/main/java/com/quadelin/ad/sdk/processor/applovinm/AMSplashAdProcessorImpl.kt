/*
 * Loads an AppLovin MAX app-open ad for a splash slot and turns the SDK's callbacks into
 * InnerListener events. The base class's load sets up the AppLovin SDK once per process, then runs
 * loadAd after its init callback or queues it until that callback fires. loadAd builds the
 * MaxAppOpenAd, attaches the ad and revenue listeners, and starts the request. A successful load
 * hands the ad to the listener wrapped in MlovinData, so showing it is left to the caller.
 */
package com.quadelin.ad.sdk.processor.applovinm

import android.app.Activity

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.quadelin.ad.Ad
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.data.MlovinData
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.util.LogUtil

class AMSplashAdProcessorImpl(adPosition: AdUnit) : BaseApplovinMAdProcessorImpl(adPosition) {

    /**
     * Each loadAd call that passes the Activity check replaces this ad. A call whose context is
     * not an Activity leaves it unchanged.
     */
    private var appOpenAd: MaxAppOpenAd? = null

    override fun load(listener: IAdProcessor.InnerListener) {
        super.load(listener)
    }

    override fun loadAd(listener: IAdProcessor.InnerListener) {
        // 开始加载
        LogUtil.log(Ad.TAG, "start load ApplovinM Splash AD : ${adPosition.mStyle}")
        // An app-open ad is only built from an Activity context. Any other context fails the load
        // at once with code -3 and makes no SDK request.
        if (adPosition.context is Activity) {
            val openAd = MaxAppOpenAd(adPosition.mAdId, adPosition.context)
            appOpenAd = openAd
            openAd.setListener(object : MaxAdViewAdListener {
                // 广告被点击
                override fun onAdClicked(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin Splash onAdClicked")
                    listener.onClick()
                }

                // 广告已折叠
                override fun onAdCollapsed(ad: MaxAd) {

                }

                // 广告显示失败
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    LogUtil.log(
                        Ad.TAG,
                        "applovin Splash onAdDisplayFailed ${error.message}"
                    )
                    listener.onShowFail()
                }

                // 广告已显示
                override fun onAdDisplayed(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin Splash onAdDisplayed")
                    listener.onShow()
                }

                // 广告已展开
                override fun onAdExpanded(ad: MaxAd) {}

                // 广告隐藏
                override fun onAdHidden(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin Splash onAdHidden")
                    listener.onClose()
                }

                // 广告加载失败
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    LogUtil.log(
                        Ad.TAG,
                        "applovin Splash onAdLoadFailed ${adUnitId}_${error.code}_${error.message}"
                    )
                    // The SDK's error code passes through unchanged. A null message is replaced by
                    // a fixed text, so the listener always receives a string.
                    listener.loadFaile(error.code, error.message ?: "applovin 加载splash 失败")
                }


                // 广告加载成功
                override fun onAdLoaded(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin Splash load success $ad")
                    // The local openAd is wrapped rather than the field, so a later loadAd that
                    // replaces appOpenAd does not change what this success reports.
                    listener.loadSuccess(MlovinData(adPosition, openAd))

                }
            })
            openAd.setRevenueListener { ad -> listener.onPaidEvent(ad) }
            openAd.loadAd()
        } else {
            LogUtil.log(Ad.TAG, "加载applovin Splash 广告adPosition.context 必须是activity")
            listener.loadFaile(-3, "加载applovin Splash 广告adPosition.context 必须是activity")
        }


    }
}
