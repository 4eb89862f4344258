/*
 * Loads one native AppLovin ad for the "native_calendar" slot and shows it in the given layout. It
 * reports back only through the caller's IBehavior: a load error calls onClosed at once, so the
 * caller can carry on.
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

object LoadingFlowAd {
    fun showAd(context: Context, layout: ViewGroup, adBehavior: IBehavior) {
        val space = AdSpace(
            AdUnit(
                context, IdUtil.applovinFlowAd,
                AdStyle.NATIVE,
                AdSource.AD_DATA_SOURCE_APPLOVIN_M,
                "native_calendar"
            ),
        )
        AdLoader.get().forceLoad(space, object : IAdListener<Ad> {
            override fun onAdError(errorCode: Int) {
                adBehavior.onClosed()
            }

            override fun onAdLoaded(ad: Ad) {
                // Set before showAd so the ad already holds the caller's behavior when it is
                // displayed.
                ad.setAdBehavior(adBehavior)
                ad.showAd(context, layout)
            }
        })
    }
}
