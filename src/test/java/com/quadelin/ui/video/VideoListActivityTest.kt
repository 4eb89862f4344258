/*
 * Drives VideoListActivity under Robolectric against BackendServer. The first test opens one
 * category and waits until the list has bound its first two rows. It then checks their titles,
 * taps a row and reads the VideoActivity intent that the shadow recorded. The second test stops
 * the server, so the load fails, and checks the toast. Each test starts its activity through one
 * AppDriver, which is closed after every test.
 */
package com.quadelin.ui.video

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadelin.App
import com.quadelin.AppDriver
import com.quadelin.BuildConfig
import com.quadelin.camera.R
import com.quadelin.router.VideoActivityExtra
import com.quadelin.stub.BackendServer
import com.quadelin.ui.ScreenTestBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A category's list: its materials from the server, and a tap on one opens the detail feed. */
@RunWith(RobolectricTestRunner::class)
class VideoListActivityTest : ScreenTestBase() {

    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun open(position: Int) =
        driver.start<VideoListActivity>(Intent(App.getApp(), VideoListActivity::class.java).putExtra("position", position))

    @Test
    fun categoryListFromTheServerOpensTheDetailFeed() {
        // position 7 is the beauty list, type 78
        val activity = open(7)
        assertEquals("Beauty", activity.findViewById<TextView>(R.id.tv_setting_title).text)
        val list = activity.findViewById<RecyclerView>(R.id.rcy_video)
        // If the rows were read before the second one is bound, they would be null and the !!
        // calls below would fail.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val titles = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title).text }
        // The titles are compared as a set, so the test does not depend on the order the server
        // returns them in.
        assertEquals(setOf("Beauty 1", "Beauty 2"), titles.toSet())

        first.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, next.component?.className)
        val extra = next.getParcelableExtra<VideoActivityExtra>(VideoActivityExtra::class.qualifiedName)!!
        assertEquals(titles[0], extra.data.title)
        assertEquals(78, extra.data.contentType)
        assertEquals("result_show", extra.entrance)
    }

    @Test
    fun aFailedLoadShowsTheToast() {
        BackendServer.stop()
        try {
            open(11)
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("get data fail", ShadowToast.getTextOfLatestToast())
        } finally {
            // The restart is in finally, so a failed assertion does not leave the server down for
            // later tests.
            BackendServer.start(BuildConfig.SERVER_PORT)
        }
    }
}
