/*
 * Stand-in for Google Mobile Ads' (AdMob) com.google.android.gms.ads.admanager; see
 * com/google/android/gms/ads/MobileAds.kt. Called members only.
 */
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.AdRequest

class AdManagerAdRequest private constructor() : AdRequest() {
    class Builder {
        /**
         * The timeout is ignored here; the SDK applies it.
         */
        fun setHttpTimeoutMillis(millis: Int) = this

        fun build() = AdManagerAdRequest()
    }
}
