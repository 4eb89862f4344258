/*
 * Stand-in for Google Mobile Ads' (AdMob) rewarded ad; see com/google/android/gms/ads/MobileAds.kt.
 * Called members only: a load answers loaded; a show reports shown and closes at once, with no
 * reward (nothing was watched).
 */
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.answer
import com.google.android.gms.ads.showAndClose

class RewardedAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    val responseInfo: ResponseInfo? = null

    /**
     * Keeps no listener, so no paid event is ever reported; the SDK calls it with an impression's
     * estimated earnings.
     */
    fun setOnPaidEventListener(listener: OnPaidEventListener?) {}

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) = fullScreenContentCallback.showAndClose()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            answer { callback.onAdLoaded(RewardedAd()) }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

interface RewardItem
