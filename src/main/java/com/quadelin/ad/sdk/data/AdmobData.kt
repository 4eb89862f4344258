/*
 * AdmobData holds an AdMob ad object in ad and offers one entry point for each format. fetchNative
 * renders a NativeAd into an inflated NativeAdView, fetchBanner returns an AdView, and show starts
 * app-open, interstitial or rewarded ads. Once onAdClosed has cleared ad, these methods return
 * null or do nothing. The fetch methods throw IllegalStateException through check when ad holds a
 * different type. A reward from a RewardedAd reaches the unit's listener through onEarnedReward.
 */
package com.quadelin.ad.sdk.data

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.camera.R
import com.quadelin.util.LogUtil

open class AdmobData(adPosition: AdUnit, ad: Any) : AdData(adPosition, ad) {
    /**
     * Returns null when ad has been cleared. Throws if ad is not a NativeAd, for example when
     * called on banner data.
     */
    fun fetchNative(activity: Activity): View? {
        return ad?.let {
            check(it is NativeAd)
            renderNative(activity, it)
        }
    }

    // ~~~~~ 原生 ~~~~~
    /*
     * 返回原生广告布局配置
     */
    private fun renderNative(context: Activity, nativeAd: NativeAd): View {
        // The view is inflated with no parent, so the caller must attach the returned view to its
        // own container.
        val adView: NativeAdView =
            context.layoutInflater.inflate(R.layout.admob_ad_unified, null) as NativeAdView

        //设置新样式的原生布局配置
        // Set the media view.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        // Each asset view is registered on the NativeAdView before setNativeAd is called, so the
        // SDK knows which views belong to the ad.
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        //赋值+展示 (视觉层面的)渲染
        (adView.headlineView as TextView).text = nativeAd.headline
        adView.mediaView?.setMediaContent(nativeAd.mediaContent)
        // Optional assets that are missing are hidden. Body, call-to-action, price, store, rating
        // and advertiser are made INVISIBLE and keep their space, while the icon is made GONE and
        // collapses.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon?.drawable
            )
            adView.iconView?.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView?.visibility = View.INVISIBLE
        } else {
            adView.priceView?.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            adView.storeView?.visibility = View.INVISIBLE
        } else {
            adView.storeView?.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating =
                nativeAd.starRating!!.toFloat()
            adView.starRatingView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
        // Get the video controller for the ad.
        val vc = nativeAd.mediaContent?.videoController
        // The background drawable is applied whenever a video controller exists, even when
        // hasVideoContent() is false.
        if (vc != null) {
            if (vc.hasVideoContent()) {
                // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
                // VideoController will call methods on this object when events occur in the video
                // lifecycle.
                vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                    // The callback only delegates to the default, so the end of a video round has
                    // no effect here.
                    override fun onVideoEnd() {
                        //一轮播放结束
                        super.onVideoEnd()
                    }
                }
            }

            adView.background =
                context.resources.getDrawable(R.drawable.shape_ad_bg)
        }
        return adView

    }

    fun fetchBanner(): AdView? {
        return ad?.let {
            // Throws if ad is not an AdView. Returns null once ad has been cleared.
            check(it is AdView)
            it
        }
    }

    // ~~~~~插屏/开屏/激励
    fun show(activity: Activity) {
        ad?.let {
            // Only app-open, interstitial and rewarded ads are shown. Native, banner and any other
            // types fall into the else branch and nothing happens.
            when (it) {
                is AppOpenAd -> {
                    it.show(activity)
                }
                is InterstitialAd -> {
                    it.show(activity)
                }
                is RewardedAd -> {
                    // The lambda runs when the user earns the reward, and it forwards the reward
                    // to the unit listener through onEarnedReward.
                    it.show(activity) {
                        LogUtil.log("admob 广告","admob  激励视频广告奖励");
                        onEarnedReward()
                    }
                }
                else -> {}
            }
        }
    }
}
