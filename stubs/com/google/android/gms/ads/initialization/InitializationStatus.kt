/*
 * Stand-in for Google Mobile Ads' (AdMob) initialization types; see
 * com/google/android/gms/ads/MobileAds.kt. Called members only.
 */
package com.google.android.gms.ads.initialization

class InitializationStatus {
    /**
     * Always empty here; the SDK lists each mediation adapter.
     */
    val adapterStatusMap: Map<String, AdapterStatus> = emptyMap()
}

interface AdapterStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
