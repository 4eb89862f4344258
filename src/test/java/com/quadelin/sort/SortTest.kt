/*
 * Tests the categories tab of MainActivity against a BackendServer started on the build's port and
 * stopped after every test. The categories helper clicks the second nav item and waits for the
 * beauty row view; row reads the titles of a row's laid-out children once there are any. The
 * refresh test starts with the server down so that the first load fails. It then starts the server
 * and calls SwipeRefreshLayout's listener through reflection. Buttons are checked by the class and
 * extras of the next started Intent.
 */
package com.quadelin.sort

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quadelin.AppDriver
import com.quadelin.BuildConfig
import com.quadelin.camera.R
import com.quadelin.stub.BackendServer
import com.quadelin.ui.MainActivity
import com.quadelin.ui.SettingActivity
import com.quadelin.ui.subscribe.SubscribeActivity
import com.quadelin.ui.video.VideoListActivity
import com.quadelin.widget.nav.BottomNavLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The categories tab: its ten rows from the server, pull to refresh, and where its buttons go. */
@RunWith(RobolectricTestRunner::class)
class SortTest {

    private val driver = AppDriver()

    @After
    fun close() {
        driver.close()
        // Stopped after every test, including those that never started it.
        BackendServer.stop()
    }

    /** Main, switched to the categories tab. */
    private fun categories(): MainActivity {
        val main = driver.start<MainActivity>(Intent(driver.app, MainActivity::class.java))
        main.findViewById<BottomNavLayout>(R.id.bottom_nav).navViews[1].performClick()
        // Waits only for the row view to exist, not for its data.
        driver.await { main.findViewById<View>(R.id.rcv_type_beauty) }
        return main
    }

    /** The titles that row [id] shows once it is filled. */
    private fun MainActivity.row(id: Int): List<String>? = driver.await {
        // Reads the row's child views, so only titles laid out on screen are returned.
        findViewById<RecyclerView>(id).takeIf { it.childCount > 0 }?.let { row ->
            (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
        }
    }

    @Test
    fun rowsShowTheServersMaterialsOfEachType() {
        BackendServer.start(BuildConfig.SERVER_PORT)
        val main = categories()
        // Each row id is paired with the title prefix that its two items must carry.
        val rows = mapOf(
            R.id.rcv_type_beauty to "Beauty", R.id.rcv_type_cartoon to "Cartoon", R.id.rcv_type_animal to "Animal",
            R.id.rcv_age_in_face to "Age", R.id.rcv_professional_drag to "Professional", R.id.rcv_humour to "Humour",
            R.id.rcv_wear_style to "Wear style", R.id.rcv_cool_guy to "Cool guy", R.id.rcv_lives to "Lives",
            R.id.rcv_millionaire to "Millionaire",
        )
        for ((id, kind) in rows) {
            val titles = main.row(id)!!
            // The type name is the assertion message, so a failure names the row.
            assertEquals(kind, 2, titles.size)
            // Drops the last word of the title; for example, "Wear style 1" becomes "Wear style".
            titles.forEach { assertEquals(it, kind, it.substringBeforeLast(' ')) }
        }
    }

    @Test
    fun pullToRefreshLoadsTheRowsThatFailedBefore() {
        // Stopped before main starts, so every row's request fails.
        BackendServer.stop()
        val main = categories()
        // A failed load shows this toast and leaves the beauty row empty.
        assertEquals("get data fail", driver.await { ShadowToast.getTextOfLatestToast() })
        assertEquals(0, main.findViewById<RecyclerView>(R.id.rcv_type_beauty).adapter!!.itemCount)

        BackendServer.start(BuildConfig.SERVER_PORT)
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.refresh_view)
        // Set by hand since no gesture runs; the loads the listener starts must clear it again.
        refresh.isRefreshing = true
        pull(refresh)
        assertEquals(2, main.row(R.id.rcv_type_beauty)?.size)
        assertFalse(refresh.isRefreshing)
    }

    /** A pull on the page: SwipeRefreshLayout's listener (its spinner's animation does not run here). */
    private fun pull(refresh: SwipeRefreshLayout) {
        // Reads the listener from SwipeRefreshLayout's private mListener field by reflection, so
        // this depends on that field's name.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        // Two seconds of main looper time let the reload finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun buttonsOpenSettingsThePaywallAndTheLists() {
        BackendServer.start(BuildConfig.SERVER_PORT)
        val main = categories()
        main.findViewById<View>(R.id.iv_setting).performClick()
        assertEquals(SettingActivity::class.java.name, driver.nextStarted()!!.component!!.className)

        val vip = main.findViewById<View>(R.id.iv_vip)
        // The VIP button must be visible before it is clicked.
        assertEquals(View.VISIBLE, vip.visibility)
        vip.performClick()
        val paywall = driver.nextStarted()!!
        assertEquals(SubscribeActivity::class.java.name, paywall.component!!.className)
        // Opened from this tab, the paywall gets the entrance internal.
        assertEquals("internal", paywall.getStringExtra("entrance"))

        main.findViewById<View>(R.id.iv_cartoon_more).performClick()
        val list = driver.nextStarted()!!
        assertEquals(VideoListActivity::class.java.name, list.component!!.className)
        // The cartoon row's more button opens the list at position 5.
        assertEquals(5, list.getIntExtra("position", -1))
    }
}
