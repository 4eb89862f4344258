/*
 * Stand-in for Google Mobile Ads' (AdMob) app-open ad; see com/google/android/gms/ads/MobileAds.kt.
 * Called members only: a load answers loaded, a show reports shown and closes at once.
 */
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.answer
import com.google.android.gms.ads.showAndClose

class AppOpenAd private constructor() {
    var onPaidEventListener: OnPaidEventListener? = null
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Reports shown on every call, while the SDK shows such an ad only once and reports a second
     * show as failed.
     */
    fun show(activity: Activity) = fullScreenContentCallback.showAndClose()

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, orientation: Int, callback: AppOpenAdLoadCallback) =
            answer { callback.onAdLoaded(AppOpenAd()) }
    }
}
