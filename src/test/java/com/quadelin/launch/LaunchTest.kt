package com.quadelin.launch

import android.content.Intent
import com.quadelin.App
import com.quadelin.AppDriver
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
    fun close() = driver.close()

    @Test
    fun firstRunUnpaidOpensThePaywall() {
        App.firstRunTime = System.currentTimeMillis()
        driver.start<LaunchActivity>(Intent(driver.app, LaunchActivity::class.java))

        val next = driver.nextStarted()!!
        assertEquals(SubscribeActivity::class.java.name, next.component?.className)
        assertEquals("launch", next.getStringExtra("entrance"))
    }

    @Test
    fun afterTheFirstHourGoesToMain() {
        App.firstRunTime = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2)
        driver.start<LaunchActivity>(Intent(driver.app, LaunchActivity::class.java))

        assertEquals(MainActivity::class.java.name, driver.nextStarted()?.component?.className)
    }
}
