/*
 * Drives the first-run purchase screen through the app's real launch, with a driver that starts
 * activities and tracks the Intents they start in turn. Each test sets App.firstRunTime so the
 * launch screen routes on to the paywall, then taps unlock or close and checks the next started
 * screen or the latest toast. The purchase outcome and the install attribution are set on static
 * state before the tap. The teardown puts the shared static state back so one test's settings do
 * not reach the next.
 */
package com.quadelin.subscribe

import android.app.Activity
import android.content.Intent
import android.view.View
import com.android.billingclient.api.BillingClient
import com.google.gson.internal.c
import com.quadelin.App
import com.quadelin.AppDriver
import com.quadelin.camera.R
import com.quadelin.ui.MainActivity
import com.quadelin.ui.launch.LaunchActivity
import com.quadelin.ui.retain.RetainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The paywall and the retain offer, reached as on a first, unpaid run.
 */
@RunWith(RobolectricTestRunner::class)
class SubscribeTest {

    private val driver = AppDriver()

    /**
     * Puts the shared static fields back, closes what the driver started and calls
     * forgetPurchases, so state set by one test does not carry into the next.
     */
    @After
    fun close() {
        c.a = false
        c.b = ""
        driver.close()
        driver.forgetPurchases()
    }

    /**
     * Setting firstRunTime to now makes this a first run, and the first Intent the launch screen
     * starts is then started as the paywall; the !! fails the test if launch started nothing.
     */
    private fun openPaywall(): Activity {
        App.firstRunTime = System.currentTimeMillis()
        driver.start<LaunchActivity>(Intent(driver.app, LaunchActivity::class.java))
        return driver.start(driver.nextStarted()!!)
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun buyAnswersUnpaidAndCloseGoesOnToMain() {
        val paywall = openPaywall()

        paywall.click(R.id.ctl_btn_unlock)
        // The toast is awaited because the failed buy is reported after the click returns; without
        // testPurchaseSucceeds set, unlock ends in buy_fail.
        assertEquals(paywall.getString(R.string.buy_fail), driver.await { ShadowToast.getTextOfLatestToast() })

        paywall.click(R.id.iv_close)
        assertEquals(MainActivity::class.java.name, driver.nextStarted()?.component?.className)
    }

    @Test
    fun aPurchaseGoesToMain() {
        val paywall = openPaywall()
        // Set before the tap so that this unlock's purchase succeeds and the paywall moves on to
        // MainActivity.
        BillingClient.testPurchaseSucceeds = true

        paywall.click(R.id.ctl_btn_unlock)
        assertEquals(MainActivity::class.java.name, driver.nextStarted()?.component?.className)
        assertEquals(paywall.getString(R.string.buy_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun closeOffersRetainToAPaidCampaignsInstallAndItsCloseGoesOn() {
        val paywall = openPaywall()
        // AppsFlyer's attribution of the install, as the SDK reports it
        App.InstallConversionListener.onConversionDataSuccess(mutableMapOf("af_status" to "Non-organic", "media_source" to "googleadwords_int"))

        // With a non-organic install from a paid media source, close leads to RetainActivity
        // rather than straight to MainActivity as in the first test.
        paywall.click(R.id.iv_close)
        val retain = driver.start<Activity>(driver.nextStarted()!!)
        assertEquals(RetainActivity::class.java, retain.javaClass)

        retain.click(R.id.iv_close)
        assertEquals(MainActivity::class.java.name, driver.nextStarted()?.component?.className)
    }
}
