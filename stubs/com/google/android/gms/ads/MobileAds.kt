/*
 * Stand-in for Google Mobile Ads (AdMob), com.google.android.gms.ads. Maven Central serves it
 * (play-services-ads), but an ad service is not rebuilt here: it gets this plain stand-in. It is
 * not the SDK: it holds only the members that the app calls. It fetches no ads:
 * MobileAds.initialize and every load answer on the main thread through the caller's own
 * callback, a load with an empty stand-in ad, and a shown full-screen ad reports itself shown and
 * closes at once, so the app goes on. No paid event and no reward is ever reported.
 */
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd

/** Answers later on the main thread, as the SDK calls back. */
internal fun answer(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** A full-screen ad's show: shown, then dismissed at once. */
internal fun FullScreenContentCallback?.showAndClose() {
    this?.onAdShowedFullScreenContent()
    this?.onAdDismissedFullScreenContent()
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) =
        answer { listener.onInitializationComplete(InitializationStatus()) }
}

class AdValue(val currencyCode: String, val precisionType: Int, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: com.google.android.gms.ads.rewarded.RewardItem)
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

open class AdRequest

class ResponseInfo

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

class AdSize(val width: Int) {
    companion object {
        /**
         * Keeps only the width, with no height, where the SDK derives an adaptive banner's height
         * from the screen.
         */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width)
    }
}

/** A banner that stays empty: its load answers loaded. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adListener: AdListener? = null

    fun setAdSize(size: AdSize) {}

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {}

    /**
     * Loads even with no ad size or unit ID set; the SDK throws IllegalStateException when either
     * is missing at loadAd.
     */
    fun loadAd(request: AdRequest) = answer { adListener?.onAdLoaded() }
}

/** Loads native ads: each load hands an empty NativeAd to forNativeAd, then reports loaded. */
class AdLoader private constructor(
    private val nativeListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?
) {
    fun loadAd(request: AdRequest) = answer {
        nativeListener?.onNativeAdLoaded(NativeAd())
        adListener?.onAdLoaded()
    }

    class Builder(context: Context, adUnitId: String) {
        private var nativeListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeListener = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(nativeListener, adListener)
    }
}

interface MediaContent {
    val videoController: VideoController?
}

class VideoController {
    var videoLifecycleCallbacks: VideoLifecycleCallbacks? = null

    /**
     * Always false, so video callbacks never fire; the SDK answers true for an ad that carries
     * video.
     */
    fun hasVideoContent() = false

    abstract class VideoLifecycleCallbacks {
        open fun onVideoEnd() {}
    }
}
