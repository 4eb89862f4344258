/*
 * Loads one Google Mobile Ads native ad through an AdLoader that combines two callbacks:
 * forNativeAd stores the ad in mNativeAd, and the AdListener reports the outcome. onAdLoaded
 * reports success only when mNativeAd has been set, attaching the revenue listener first. Clicks,
 * closes and impressions are forwarded to the listener.
 */
package com.quadelin.ad.sdk.processor.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.data.AdmobData
import com.quadelin.ad.sdk.processor.IAdProcessor

/**
 * @description: 原生广告
 */
internal class AdmobNativeAdProcessorImpl(adPosition: AdUnit) : BaseAdmbAdProcessorImpl(adPosition) {

    /**
     * Written only by the forNativeAd callback and read by onAdLoaded; it is not reset at the
     * start of loadAd.
     */
    var mNativeAd: NativeAd? = null

    /**
     * Adds nothing; all behaviour comes from the base class.
     */
    override fun load(listener: IAdProcessor.InnerListener) {
        super.load(listener)
    }

    override fun loadAd(listener: IAdProcessor.InnerListener) {
        super.loadAd(listener)
        //第一步， 预加载的内容
        val adUnitId = adPosition.mAdId

        //@note code 第一部分
        //@param adPosition.context 广告依赖的容器
        //@param adUnitId 广告id
        //@param forNativeAd  广告加载回调
        //@param withAdListener 交互监听
        AdLoader.Builder(adPosition.context, adUnitId).forNativeAd { ad: NativeAd ->
            //第二步，广告加载结果
            mNativeAd = ad
        }.withAdListener(object : AdListener() {

            //第二部分 广告交互监听
            override fun onAdClicked() {
                listener.onClick()
            }

            override fun onAdClosed() {
                listener.onClose()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // The network's error code is kept and its message prefixed.
                listener.loadFaile(adError.code, "admob native广告加载失败->${adError.message}")
            }

            override fun onAdImpression() {
                listener.onShow()
            }

            override fun onAdLoaded() {

                if (null != mNativeAd) {
                    //第三步， 监听收益事件
                    mNativeAd?.onPaidEventListener = OnPaidEventListener { value ->
                        listener.onPaidEvent(value)
                    }

                    //返回广告数据结果
                    listener.loadSuccess(AdmobData(adPosition, mNativeAd!!))
                } else {
                    // Code 0 is the fallback used when the listener reports loaded but no native
                    // ad was stored.
                    listener.loadFaile(0, "admob native广告加载失败->mNatieAd is null")
                }
            }

            override fun onAdOpened() {
                // Opens are not forwarded to the listener.
                super.onAdOpened()

            }


        }).build()
            //第三部分，开始请求广告
            .loadAd(AdManagerAdRequest.Builder().build())
    }
}
