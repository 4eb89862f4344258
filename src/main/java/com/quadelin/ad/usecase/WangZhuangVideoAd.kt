/*
 * Loads one AppLovin video ad for the "video_money" slot through forceLoad and shows it, with the
 * layout optional. It matches the other video loader except in its unit id and in how a load error
 * is handled.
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

object WangZhuangVideoAd {
    fun showAd(context: Context, layout: ViewGroup? = null, adBehavior: IBehavior, entrance: String) {
        val space = AdSpace(
            AdUnit(
                context, IdUtil.applovinWangZhuangVideoAd,
                AdStyle.VIDEO,
                AdSource.AD_DATA_SOURCE_APPLOVIN_M,
                "video_money"
            )
        )
        AdLoader.get().forceLoad(space, object : IAdListener<Ad> {
            override fun onAdError(errorCode: Int) {
                // Only error code -1 grants the reward, calling onEarnedReward before onClosed.
                // Any other code, for example 3, goes straight to onClosed with no reward.
                if (errorCode == -1) {
                    adBehavior.onEarnedReward()
                }
                adBehavior.onClosed()
            }

            override fun onAdLoaded(ad: Ad) {
                ad.setAdBehavior(adBehavior)
                ad.showAd(context, layout)
            }
        })
    }
}
