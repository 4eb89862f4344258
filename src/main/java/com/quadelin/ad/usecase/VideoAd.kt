/*
 * Loads an AppLovin video ad through forceLoad and shows it. The layout is optional and defaults
 * to null, and the content id defaults to video_calendar. A load error sends the caller's
 * IBehavior onClosed; on success the behavior is attached to the ad. PreController holds one
 * shared mutable flag.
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

object VideoAd {
    fun showAd(context: Context, layout: ViewGroup? = null, adBehavior: IBehavior, contentId:String = "video_calendar") {
        val space = AdSpace(
            AdUnit(
                context, IdUtil.applovinVideoAd,
                AdStyle.VIDEO,
                AdSource.AD_DATA_SOURCE_APPLOVIN_M,
                contentId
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

    object PreController {
        var free = false

        /** For callers that set the flag as setFree(true). */
        @JvmName("setFreeFlag")
        fun setFree(free: Boolean) {
            // The property's generated setter already has the JVM signature setFree(boolean), so
            // this function is renamed setFreeFlag on the JVM to avoid a clash. From Kotlin it is
            // still called setFree and writes the same field.
            this.free = free
        }
    }
}
