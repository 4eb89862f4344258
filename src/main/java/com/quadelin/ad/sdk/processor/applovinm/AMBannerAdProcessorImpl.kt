/*
 * Loads an AppLovin MAX banner for one ad unit and turns the SDK's callbacks into calls on the
 * processor's InnerListener. loadAd first requires the unit's context to be an Activity, and
 * otherwise reports failure right away with code -3. With an Activity it builds a MaxAdView,
 * attaches the event and revenue listeners, and then starts the request. On success the view
 * itself goes to loadSuccess, wrapped in MlovinData, and show, hide, click and display failure
 * events are forwarded as they arrive.
 */
package com.quadelin.ad.sdk.processor.applovinm

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.quadelin.ad.Ad
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.data.MlovinData
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.util.LogUtil

class AMBannerAdProcessorImpl(adPosition: AdUnit) :
    BaseApplovinMAdProcessorImpl(adPosition) {
    /**
     * Holds the view from the latest loadAd call; the callbacks use their own captured local
     * instead, so replacing this field does not change what a pending load reports.
     */
    private var adView: MaxAdView? = null
    /**
     * Only delegates to the base class and adds no behaviour of its own.
     */
    override fun load(listener: IAdProcessor.InnerListener) {
        super.load(listener)
    }

    override fun loadAd(listener: IAdProcessor.InnerListener) {
        LogUtil.log(Ad.TAG, "start load ApplovinM BANNER AD : ${adPosition.mStyle}")
        // Only an Activity context is accepted here; any other context fails the load
        // synchronously instead of constructing the view.
        if (adPosition.context is Activity) {
            val view = MaxAdView(adPosition.mAdId, adPosition.context)
            adView = view
            val adListener = object : MaxAdViewAdListener {
                // Expand and collapse events are ignored and never reach the listener.
                override fun onAdExpanded(ad: MaxAd) {}
                override fun onAdCollapsed(ad: MaxAd) {}
                override fun onAdLoaded(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin banner load success $ad")
                    listener.loadSuccess(MlovinData(adPosition, view))
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin banner onAdDisplayed")
                    listener.onShow()
                }

                override fun onAdHidden(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin banner onAdHidden")
                    listener.onClose()
                }

                override fun onAdClicked(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin banner onAdClicked")
                    listener.onClick()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    LogUtil.log(
                        Ad.TAG,
                        "applovin banner onAdLoadFailed $adUnitId" + "_" + error.code + "_" + error.message
                    )
                    listener.loadFaile(error.code, error.message ?: "applovin 加载banner 失败")
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    LogUtil.log(Ad.TAG, "applovin banner onAdDisplayFailed ${error.message}")
                    listener.onShowFail()
                }
            }
            view.run {
                setListener(adListener)
                setRevenueListener {
                    listener.onPaidEvent(it)
                }
                loadAd()
            }
        } else {
            LogUtil.log(Ad.TAG, "加载applovin banner 广告adPosition.context 必须是activity")
            listener.loadFaile(-3, "加载applovin banner 广告adPosition.context 必须是activity")
        }
    }
}
