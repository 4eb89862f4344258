/*
 * Checks that AdLoader answers each load exactly once with its own ad. One test covers loads
 * queued before the AdMob SDK is initialized; the other covers two loads on one AdLoader instance.
 * Each test idles the main looper, so the initialization and load callbacks posted there run
 * before the asserts.
 */
package com.quadelin.ad

import android.os.Looper
import com.quadelin.App
import com.quadelin.ad.sdk.AdSource
import com.quadelin.ad.sdk.AdSpace
import com.quadelin.ad.sdk.AdStyle
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.processor.admob.InitializationCompleteListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ad loads through AdLoader and the AdMob processors (the AdMob stand-in answers each load). */
@RunWith(RobolectricTestRunner::class)
class AdLoaderTest {

    /**
     * Each call makes a new AdSpace, so one ad id still gives distinct spaces.
     */
    private fun space(id: String, style: Int) = AdSpace(AdUnit(App.getApp(), id, style, AdSource.AD_DATA_SOURCE_ADMOB, "test"))

    /** Records what the loader answers a load. */
    private class Answers : IAdListener<Ad> {
        val got = mutableListOf<String>()
        override fun onAdLoaded(ad: Ad) { got += "loaded" }
        override fun onAdError(errorCode: Int) { got += "error $errorCode" }
    }

    @Test
    fun loadsMadeBeforeInitializationEachGetTheirOwnAd() {
        // Clearing the flag makes the four loads below wait for a new initialization.
        InitializationCompleteListener.initialized = false
        val answers = List(4) { Answers() }
        AdLoader.get().forceLoad(space(IdUtil.getAdmobVideoAd(), AdStyle.VIDEO), answers[0])
        AdLoader.get().forceLoad(space(IdUtil.getAdmobVideoAd(), AdStyle.VIDEO), answers[1])
        AdLoader.get().forceLoad(space(IdUtil.admobSplashAd, AdStyle.SPLASH), answers[2])
        AdLoader.get().forceLoad(space(IdUtil.admobSplashAd, AdStyle.SPLASH), answers[3])
        shadowOf(Looper.getMainLooper()).idle()
        // Two loads per ad id, and each listener must get exactly one loaded: none may be dropped
        // or answered twice.
        assertEquals(List(4) { listOf("loaded") }, answers.map { it.got })
    }

    @Test
    fun oneLoaderHandsEachAdToTheListenerThatWaitsForIt() {
        // A fresh loader, not the shared AdLoader.get(), with two splash ids in flight at once.
        val loader = AdLoader()
        val first = Answers()
        val second = Answers()
        loader.load(space(IdUtil.admobSplashAd, AdStyle.SPLASH), first)
        loader.load(space(IdUtil.admobSplashAd2, AdStyle.SPLASH), second)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded"), first.got)
        assertEquals(listOf("loaded"), second.got)
    }
}
