/*
 * Follows LaunchActivity's routing by setting App.firstRunTime and reading the next Intent that
 * AppDriver records as started. Within the first hour after the first run, an unpaid user is sent
 * to the paywall and a paid one to main. Two hours after the first run, a start goes to main.
 * Purchases are cleared after every test along with closing the driver, so a subscription bought
 * in one test does not carry into the next.
 */
package com.quadelin.launch

import android.app.Activity
import android.content.Intent
import android.view.View
import com.android.billingclient.api.BillingClient
import com.quadelin.App
import com.quadelin.AppDriver
import com.quadelin.camera.R
import com.quadelin.ui.MainActivity
import com.quadelin.ui.launch.LaunchActivity
import com.quadelin.ui.subscribe.SubscribeActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The launch chain: splash ad, then the subscription check, then the paywall or the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private val driver = AppDriver()

    @After
    fun close() {
        driver.close()
        // Clears the purchases that tests made through the billing client, because one test here
        // buys a subscription.
        driver.forgetPurchases()
    }

    @Test
    fun firstRunUnpaidOpensThePaywall() {
        // A first run just now puts this launch inside the first hour.
        App.firstRunTime = System.currentTimeMillis()
        driver.start<LaunchActivity>(Intent(driver.app, LaunchActivity::class.java))

        val next = driver.nextStarted()!!
        assertEquals(SubscribeActivity::class.java.name, next.component?.className)
        // The paywall is told that it was opened from launch.
        assertEquals("launch", next.getStringExtra("entrance"))
    }

    @Test
    fun aPaidUserGoesToMainInTheFirstHour() {
        App.firstRunTime = System.currentTimeMillis()
        driver.start<LaunchActivity>(Intent(driver.app, LaunchActivity::class.java))
        val paywall = driver.start<Activity>(driver.nextStarted()!!)
        // Makes the billing client's next purchase succeed.
        BillingClient.testPurchaseSucceeds = true
        paywall.findViewById<View>(R.id.ctl_btn_unlock).performClick()
        // A purchase on the paywall leads on to main; the later launch, still within the first
        // hour, then skips the paywall.
        assertEquals(MainActivity::class.java.name, driver.nextStarted()?.component?.className)

        driver.start<LaunchActivity>(Intent(driver.app, LaunchActivity::class.java))
        assertEquals(MainActivity::class.java.name, driver.nextStarted()?.component?.className)
    }

    @Test
    fun afterTheFirstHourGoesToMain() {
        // Two hours have passed since the first run.
        App.firstRunTime = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2)
        driver.start<LaunchActivity>(Intent(driver.app, LaunchActivity::class.java))

        val main = driver.nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // a new task that holds the main screen alone
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
    }
}
