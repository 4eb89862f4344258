/*
 * Requests a Google Mobile Ads interstitial and, once loaded, attaches revenue and full-screen
 * callbacks before handing the ad to loadSuccess inside AdmobData. Load failures go to loadFaile;
 * after loading, showing, show failure, click and dismissal map to onShow, onShowFail, onClick and
 * onClose. Showing is not done here but through the wrapped InterstitialAd.
 */
package com.quadelin.ad.sdk.processor.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.quadelin.ad.Ad
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.data.AdmobData
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.util.LogUtil

/**
 * @description: 谷歌插屏广告
 */
internal class AdmobInterstitialAdProcessorImpl(adPosition: AdUnit) : BaseAdmbAdProcessorImpl(adPosition) {

    /**
     * Adds nothing; all behaviour comes from the base class.
     */
    override fun load(listener: IAdProcessor.InnerListener) {
        super.load(listener)
    }

    override fun loadAd(listener: IAdProcessor.InnerListener) {
        super.loadAd(listener)
        //第一步，准备广告所需要的要素
        val adUnitId = adPosition.mAdId
        val adRequest = AdManagerAdRequest.Builder().build()

        //第二步，请求广告
        InterstitialAd.load(adPosition.context,
            adUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                //第三步，交互监听，监听请求广告的回调接口
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // The error code is passed through unchanged, and a null message becomes an
                    // empty reason.
                    listener.loadFaile(adError.code, adError.message ?: "")
                    LogUtil.log(Ad.TAG,"onAdFailedToLoad 广告加载失败 ${adError.message}")
                }

                // Callbacks are attached before loadSuccess, so a caller that shows the ad
                // straight from loadSuccess still receives every show and close event.
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    //第四步， 监听收益事件
                    interstitialAd.onPaidEventListener = OnPaidEventListener { value ->
                        listener.onPaidEvent(value)
                    }

                    //第五步，展屏广告的监听
                    interstitialAd.fullScreenContentCallback =
                        object : FullScreenContentCallback() {

                            // Dismissal is the only path to onClose; a show failure reports
                            // onShowFail and no close.
                            override fun onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                listener.onClose()
                                LogUtil.log("admob 广告", "admob 插屏广告奖励")
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                // Called when fullscreen content failed to show.
                                listener.onShowFail()
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                listener.onShow()
                            }

                            // Impressions are ignored; onShow comes from
                            // onAdShowedFullScreenContent instead.
                            override fun onAdImpression() {
                            }

                            override fun onAdClicked() {
                                listener.onClick()
                            }
                        }

                    //第六步，返回广告数据封装类
                    listener.loadSuccess(AdmobData(adPosition, interstitialAd))
                }
            })
    }
}
