/*
 * Loads one native AppLovin ad for the "native_money" slot and shows it in the layout. A load
 * error calls the caller's IBehavior.onClosed; a loaded ad gets that behavior attached before
 * showAd, so every outcome goes through the one behavior.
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

object WangZhuangFlowAd {
    fun showAd(context: Context, layout: ViewGroup, adBehavior: IBehavior, entrance: String) {
        // The space and unit are built anew on each call, so each showAd makes its own forceLoad
        // request.
        val space = AdSpace(
            AdUnit(
                context, IdUtil.applovinFlowAd,
                AdStyle.NATIVE,
                AdSource.AD_DATA_SOURCE_APPLOVIN_M,
                "native_money"
            )
        )
        AdLoader.get().forceLoad(space, object : IAdListener<Ad> {
            override fun onAdError(errorCode: Int) {
                adBehavior.onClosed()
            }

            override fun onAdLoaded(ad: Ad) {
                ad.setAdBehavior(adBehavior)
                ad.showAd(context, layout)
            }
        })
    }
}
