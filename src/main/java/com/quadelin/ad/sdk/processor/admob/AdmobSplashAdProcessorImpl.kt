/*
 * Loads a portrait app-open ad for one AdUnit and forwards its outcome and later events to the
 * listener given to loadAd. Each request builds a fresh AppopenLoadCallback whose lambdas capture
 * that listener, so callbacks from different loads share no state. On success the ad gets a
 * paid-event listener and a full-screen callback, and then loadSuccess hands it on wrapped in
 * AdmobData. On failure, loadFaile receives the SDK error code and a message.
 */
package com.quadelin.ad.sdk.processor.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.quadelin.ad.Ad
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.data.AdmobData
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.util.LogUtil

class AdmobSplashAdProcessorImpl(adPosition: AdUnit) : BaseAdmbAdProcessorImpl(adPosition) {

    override fun load(listener: IAdProcessor.InnerListener) {
        super.load(listener)
    }

    override fun loadAd(listener: IAdProcessor.InnerListener) {
        super.loadAd(listener)
        val adUnitId = adPosition.mAdId
        // Times out after 30 * 1000 = 30000 ms, portrait only. The load callback is this
        // request's own AppopenLoadCallback.
        AppOpenAd.load(adPosition.context, adUnitId, AdManagerAdRequest.Builder().setHttpTimeoutMillis(30*1000).build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            AppopenLoadCallback().getCallback(onLoaded = { ad: AppOpenAd? ->
                if (ad != null) {
                    // For each paid event, logs the currency, the value in micros and the
                    // precision, then passes the AdValue to the listener unchanged.
                    ad.onPaidEventListener =
                        OnPaidEventListener { adValue ->
                            LogUtil.log(
                                Ad.TAG, "admob paid currencyCode:${adValue.currencyCode} - valueMicros:${adValue.valueMicros} - precisionType:${adValue.precisionType}"
                            )
                            listener.onPaidEvent(adValue)
                        }
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            listener.onClick()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            listener.onClose()
                        }

                        // Only the fact of the failure is forwarded; the AdError's code and
                        // message are dropped.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            listener.onShowFail()
                        }

                        override fun onAdImpression() {

                        }

                        override fun onAdShowedFullScreenContent() {
                            listener.onShow()
                        }

                    }
                    listener.loadSuccess(AdmobData(adPosition, ad))
                } else {
                    listener.loadSuccess(null)
                }
            }, {
                // A null error gives code 0 and a message ending in "null". For example, an error
                // with code 3 and message X gives loadFaile(3, the fixed prefix followed by ->X).
                listener.loadFaile( it?.code ?: 0, "admob 开屏广告加载失败->${it?.message}")
            }))
    }
}
