/*
 * Loads and shows an AdMob splash ad at app start. The two public entry points differ only in the
 * content id they pass, cold_splash or hot_splash, to one private loader. That loader builds a
 * space of two AdMob splash units and hands it to AdLoader.load. Both outcomes end at the caller's
 * IBehavior: an error calls onClosed, and a loaded ad gets the behavior and is shown in the
 * layout.
 */
package com.quadelin.ad.usecase

import android.content.Context
import android.view.ViewGroup
import com.quadelin.ad.Ad
import com.quadelin.ad.AdLoader
import com.quadelin.ad.IAdListener
import com.quadelin.ad.IBehavior
import com.quadelin.ad.IdUtil
import com.quadelin.ad.sdk.AdSource
import com.quadelin.ad.sdk.AdSpace
import com.quadelin.ad.sdk.AdStyle
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.util.LogUtil

object SplashAd {
    const val TAG = "SplashAd"
    private fun showAd(
        context: Context, layout: ViewGroup, adBehavior: IBehavior,
        contentId: String
    ) {
        LogUtil.log(TAG, "showAd")
        // Two units are listed in this order, the first using admobSplashAd and the second
        // admobSplashAd2, and both carry the same contentId.
        val space = AdSpace(
            AdUnit(
                context, IdUtil.admobSplashAd,
                AdStyle.SPLASH,
                AdSource.AD_DATA_SOURCE_ADMOB,
                contentId
            ),
            AdUnit(
                context, IdUtil.admobSplashAd2,
                AdStyle.SPLASH,
                AdSource.AD_DATA_SOURCE_ADMOB,
                contentId
            )
        )
        AdLoader.get().load(space, object : IAdListener<Ad> {
            override fun onAdError(errorCode: Int) {
                LogUtil.log(TAG, "onAdError")
                //失败就进行下一步
                adBehavior.onClosed()
            }

            override fun onAdLoaded(ad: Ad) {
                LogUtil.log(TAG, "onAdLoaded")
                ad.setAdBehavior(adBehavior)
                //成功展示出来
                ad.showAd(context, layout)
            }
        })
    }

    fun showColdAd(context: Context, layout: ViewGroup, adBehavior: IBehavior) {
        showAd(context, layout, adBehavior, "cold_splash")
    }

    fun showHotAd(context: Context, layout: ViewGroup, adBehavior: IBehavior) {
        showAd(context, layout, adBehavior, "hot_splash")
    }
}
