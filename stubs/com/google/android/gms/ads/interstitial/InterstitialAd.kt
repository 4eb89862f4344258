/*
 * Stand-in for Google Mobile Ads' (AdMob) interstitial ad; see com/google/android/gms/ads/MobileAds.kt.
 * Called members only: a load answers loaded, a show reports shown and closes at once.
 */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.answer
import com.google.android.gms.ads.showAndClose

class InterstitialAd private constructor() {
    var onPaidEventListener: OnPaidEventListener? = null
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Each call reports shown again; in the SDK an interstitial shows once, and a second show
     * reports failure.
     */
    fun show(activity: Activity) = fullScreenContentCallback.showAndClose()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            answer { callback.onAdLoaded(InterstitialAd()) }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
