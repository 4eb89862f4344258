/*
 * Opens the debug console and the billing demo through AppDriver, then reads what they show. The
 * console's rows are rebuilt by asking its DebugAdapter to create and bind one holder per
 * position, so the text comes from the adapter whatever the RecyclerView has laid out. Log lines
 * come from LogUtil. The tests also read LogUtil.logBuffers directly: they note its size first,
 * then drop the older entries so that only new lines are searched.
 */
package com.quadelin.debug

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.toggle.AppState
import com.quadelin.AppDriver
import com.quadelin.camera.R
import com.quadelin.libs.billing.demo.DemoBillingActivity
import com.quadelin.ui.debug.DebugActivity
import com.quadelin.ui.debug.DebugAdapter
import com.quadelin.ui.subscribe.SubscribeActivity
import com.quadelin.util.LogUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The debug console (reached from a screen's debug label) and its billing demo, in a debug build.
 */
@RunWith(RobolectricTestRunner::class)
class DebugTest {

    /**
     * Each test gets its own driver, released in close after the test.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** The texts of all rows of the console's log list, as its adapter writes them. */
    private fun Activity.logRows(): List<String> {
        val recycler = findViewById<RecyclerView>(R.id.log_recycler)
        val adapter = recycler.adapter as DebugAdapter
        // A new holder is created for each position, with the RecyclerView as parent and view type
        // 0, so rows that are off screen are read too.
        return (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(recycler, 0).also { adapter.onBindViewHolder(it, position) }.textView.text.toString()
        }
    }

    private fun openConsole() = driver.start<Activity>(Intent(driver.app, DebugActivity::class.java))

    @Test
    fun theDebugLabelOpensTheConsoleWithTheAppsLog() {
        val paywall = driver.start<Activity>(Intent(driver.app, SubscribeActivity::class.java))
        // The debug label is taken as the last child of the content root; the assertion below
        // shows the click started the console.
        paywall.findViewById<ViewGroup>(android.R.id.content).children.last().performClick()

        val console = driver.start<Activity>(driver.nextStarted()!!)
        assertEquals(DebugActivity::class.java, console.javaClass)
        // await polls until the block is non-null; takeIf hands back the rows only once the
        // newInstance line is among them.
        assertTrue(driver.await { console.logRows().takeIf { "DebugActivity: newInstance " in it } } != null)
    }

    @Test
    fun theTagFilterNarrowsTheList() {
        // This line is logged before the console opens, so it is already in the log when the
        // console loads it.
        LogUtil.log("AppState", "seen")
        val console = openConsole()
        // Waits for a row with another tag, which proves the list is still unfiltered before the
        // query is applied.
        driver.await { console.logRows().takeIf { rows -> rows.any { !it.startsWith("AppState:") } } }!!

        // The spaces around the tag check that the query is trimmed before it filters.
        console.findViewById<TextView>(R.id.edit_query).text = " AppState "
        console.findViewById<TextView>(R.id.btn_start).performClick()

        val rows = driver.await { console.logRows().takeIf { rows -> rows.all { it.startsWith("AppState:") } } }!!
        assertTrue("AppState:seen" in rows)
    }

    @Test
    fun theBillingDemoChecksUnsubscribedAndItsBuyFailsUnpaid() {
        val demo = driver.start<Activity>(Intent(driver.app, DemoBillingActivity::class.java))
        val subs = demo.findViewById<TextView>(R.id.tv_subs)

        demo.findViewById<TextView>(R.id.btn_subs).performClick()
        // The subscription check must report false for this user.
        assertEquals("是否订阅用户：false", driver.await { subs.text.toString().takeIf { it.startsWith("是否") } })

        // Notes the log size so that only lines written after the buy tap are searched.
        val asked = LogUtil.logBuffers.size
        demo.findViewById<TextView>(R.id.btn_buy).performClick()
        val answer = driver.await {
            LogUtil.logBuffers.drop(asked).firstOrNull { it.first == "AppState" && it.second.startsWith("onPurchasesUpdated") }
        }
        // The purchase update carries response code 1 and a null purchase list; after it the app
        // is still unsubscribed and the label is unchanged.
        assertEquals("onPurchasesUpdated BillingResult(1, ) null", answer?.second)
        assertFalse(AppState.isSubscribed)
        assertEquals("是否订阅用户：false", subs.text.toString())
    }
}
