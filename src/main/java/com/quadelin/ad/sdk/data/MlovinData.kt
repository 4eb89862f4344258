/*
 * Wraps an AppLovin MAX ad object and exposes it by kind: banner and native views are returned for
 * placement, while interstitial, rewarded and app-open ads are shown in place.
 */
package com.quadelin.ad.sdk.data

import android.view.View
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.quadelin.ad.sdk.AdUnit

class MlovinData(adPosition: AdUnit, ad: Any) : AdData(adPosition, ad) {

    /**
     * Returns null when no ad is held; any other ad that is not a MaxAdView throws
     * IllegalStateException rather than returning null.
     */
    fun fetchBanner(): View? {
        if (ad == null) {
            return null
        }
        if (ad is MaxAdView) {
            return ad as MaxAdView
        }
        throw IllegalStateException("Check failed.")
    }

    fun fetchNative(): MaxNativeAdView? {
        if (ad == null) {
            return null
        }
        if (ad is MaxNativeAdView) {
            return ad as MaxNativeAdView
        }
        throw IllegalStateException("Check failed.")
    }

    /**
     * Any other ad type is ignored without error.
     */
    fun show() {
        if (ad == null) {
            return
        }
        if (ad is MaxInterstitialAd) {
            (ad as MaxInterstitialAd).showAd()
        } else if (ad is MaxRewardedAd) {
            (ad as MaxRewardedAd).showAd()
        } else if (ad is MaxAppOpenAd) {
            (ad as MaxAppOpenAd).showAd()
        }
    }
}
