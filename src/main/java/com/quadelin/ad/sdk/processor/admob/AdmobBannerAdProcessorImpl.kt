/*
 * Builds a Google Mobile Ads AdView, sizes it as an anchored adaptive banner, wires its AdListener
 * to the InnerListener and starts the request. The same AdView is kept in ad and passed to
 * loadSuccess inside AdmobData, so the caller places the view that loaded. Width comes from
 * OptAdmob when given, otherwise from the screen.
 */
package com.quadelin.ad.sdk.processor.admob

import android.app.Activity
import android.util.DisplayMetrics
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.config.OptAdmob
import com.quadelin.ad.sdk.data.AdmobData
import com.quadelin.ad.sdk.processor.IAdProcessor

/**
 * @description: 横幅广告
 */
internal class AdmobBannerAdProcessorImpl(adPosition: AdUnit) : BaseAdmbAdProcessorImpl(adPosition) {
    var ad: AdView? = null

    /**
     * Adds nothing; all behaviour comes from the base class.
     */
    override fun load(listener: IAdProcessor.InnerListener) {
        super.load(listener)
    }

    override fun loadAd(listener: IAdProcessor.InnerListener) {
        super.loadAd(listener)
        //第一步， 获取context
        val context = adPosition.context
        // A non-Activity context ends the load here with no listener callback, so the caller gets
        // neither loadSuccess nor loadFaile.
        if (context !is Activity) {
            return
        }
        //第二步，内容包装类
        ad = AdView(adPosition.context)
        ad?.adUnitId = adPosition.mAdId
        // When opt is not an OptAdmob or has no size, the banner takes the screen's width.
        val opt: OptAdmob? = adPosition.opt as? OptAdmob
        if (null != opt?.adSize) {
            val adSize = opt.adSize
            // opt.adSize.width goes straight to the adaptive-size call, which takes its width in
            // dp.
            ad?.setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    adPosition.context,
                    adSize!!.width
                )
            )
        } else {
            val display = context.windowManager.defaultDisplay //安卓获取屏幕宽高
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density

            val adWidthPixels = outMetrics.widthPixels;

            // Converts pixels to dp with truncation: 1080 px wide at density 2.75 gives 392.7, so
            // 392 dp.
            val adWidth = (adWidthPixels / density).toInt()

            ad?.setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    adPosition.context,
                    adWidth
                )
            )
        }
        // 横幅广告的收益事件不做处理
        ad?.setOnPaidEventListener { }

        //第三步，请求广告并设置广告交互监听接口
        ad?.adListener = object : com.google.android.gms.ads.AdListener() {
            override fun onAdClosed() {
                listener.onClose()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                listener.loadFaile(error.code, "google admob banner loadfail : ${error.message}")
            }

            override fun onAdImpression() {
                listener.onShow()
            }

            // ad is assigned before the request starts, so ad!! is non-null here.
            override fun onAdLoaded() {
                listener.loadSuccess(AdmobData(adPosition, ad!!))
            }

            // Opens and clicks are not forwarded to the listener for banners.
            override fun onAdOpened() {
            }

            override fun onAdClicked() {
            }
        }

        //第四步，请求广告
        ad?.loadAd(AdManagerAdRequest.Builder().build())
    }
}
