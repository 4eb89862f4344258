/*
 * Tests VideoActivity, the feed opened for a chosen material, for a single-photo material and for
 * a two-person one. open starts the screen through AppDriver and waits for the feed's two items.
 * takePhoto answers the camera request the screen made with a cached photo, and processing reads
 * the material and photo list that ProcessingActivity is started with. The two-person test covers
 * the DoubleFragment slots: a cancelled camera, a refilled slot, the request for a missing photo,
 * and the photos stored in the default shared preferences.
 */
package com.quadelin.ui.video

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadelin.App
import com.quadelin.AppDriver
import com.quadelin.camera.R
import com.quadelin.data.mode.response.Material
import com.quadelin.data.repo.Repository
import com.quadelin.router.CameraRouter
import com.quadelin.router.VideoActivityExtra
import com.quadelin.ui.ScreenTestBase
import com.quadelin.ui.camera.CameraActivity
import com.quadelin.ui.double_.DoubleFragment
import com.quadelin.ui.process.ProcessingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The detail feed of a chosen material, and the two-person screen that a 双人 material opens. */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest : ScreenTestBase() {

    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /**
     * Picks the material by id from its type's list; first throws if the server lists no such id.
     */
    private fun material(type: String, id: Long) = runBlocking { Repository.getRandomTypeList(type).first() }.first { it.id == id }

    /** Opens the feed of [material] as a category list's tap does; waits for its two items. */
    private fun open(material: Material): Pair<VideoActivity, RecyclerView> {
        val intent = Intent(App.getApp(), VideoActivity::class.java)
            .putExtra(VideoActivityExtra::class.qualifiedName, VideoActivityExtra(material, "result_show"))
        val activity = driver.start<VideoActivity>(intent)
        val feed = activity.findViewById<RecyclerView>(R.id.rcv_video)
        // Both the item count of 2 and a laid-out first holder are needed before a test reads item
        // 0.
        waitFor { feed.adapter?.itemCount == 2 && feed.findViewHolderForAdapterPosition(0) != null }
        return activity to feed
    }

    /** Taps the view [id] of the first item, once the feed has laid it out. */
    private fun RecyclerView.click(id: Int) {
        waitFor { findViewHolderForAdapterPosition(0) != null }
        findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id).performClick()
    }

    /** Answers the camera that the screen opened for [entrance] with a photo; returns its Uri. */
    private fun takePhoto(activity: Activity, entrance: String, name: String): Uri {
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        // Also drains the same Intent from the plain started-activity queue, so the later peek for
        // processing sees only new starts.
        shadowOf(activity).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component?.className)
        assertEquals(entrance, camera.getStringExtra("entrance"))
        val uri = Uri.fromFile(photo(name))
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra(CameraRouter.OUTPUT, uri))
        return uri
    }

    /** Waits for processing to start; returns its material and photos. */
    private fun processing(activity: Activity): Pair<Material, List<Uri>> {
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProcessingActivity::class.java.name, next.component?.className)
        @Suppress("DEPRECATION")
        return next.getSerializableExtra("data") as Material to next.getParcelableArrayListExtra<Uri>("uri")!!
    }

    @Test
    fun detailFeedOfAChosenMaterialGoesFromAPhotoToProcessing() {
        // Beauty 1 (type 78) unlocks with an ad, which the stand-in closes at once
        val chosen = material("78", 781)
        val (activity, feed) = open(chosen)
        val first = feed.findViewHolderForAdapterPosition(0)!!.itemView
        // The first item shows the chosen material's title.
        assertEquals(chosen.title, first.findViewById<TextView>(R.id.tv_tips1).text)

        feed.click(R.id.iv_goto_album)
        val photo = takePhoto(activity, "video", "face")
        feed.click(R.id.ctl_use_template)
        val (material, photos) = processing(activity)
        assertEquals(chosen.id, material.id)
        assertEquals(listOf(photo), photos)
    }

    @Test
    fun twoPersonScreenFillsBothSlotsAndGoesOnToProcessing() {
        val chosen = material("87", 872)
        val (activity, feed) = open(chosen)
        // A two-person material makes the screen put a DoubleFragment in its container.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is DoubleFragment)

        feed.click(R.id.iv_goto_album1)
        takePhoto(activity, "double", "first")
        // use with one photo, its camera cancelled: a new photo for the filled slot starts nothing
        feed.click(R.id.ctl_use_template)
        // Use with one photo opens the camera for the missing one; cancelling it leaves only the
        // first slot filled.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // Drains the cancelled camera's Intent from the plain queue as well.
        shadowOf(activity).nextStartedActivity
        feed.click(R.id.iv_goto_album1)
        // The first slot is filled again, now with the photo named home.
        val home = takePhoto(activity, "double", "home")
        // Runs about 1000 ms of looper time and 400 ms of real time, so any start the refill
        // caused would have been recorded by now.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        // Replacing a filled slot must start nothing.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        // use with one photo asks for the missing one, then goes on by itself
        feed.click(R.id.ctl_use_template)
        // Use now asks the camera for the other photo with the double entrance, and processing
        // starts once it is answered.
        val other = takePhoto(activity, "double", "other")
        val (material, photos) = processing(activity)
        assertEquals(chosen.id, material.id)
        // The photos go in slot order, the replacing home and then other; the first photo is no
        // longer among them.
        assertEquals(listOf(home, other), photos)
        val prefs = PreferenceManager.getDefaultSharedPreferences(App.getApp())
        // The two slots' Uris are kept as strings under photo_home and photo_double.
        assertEquals(home.toString(), prefs.getString("photo_home", null))
        assertEquals(other.toString(), prefs.getString("photo_double", null))
    }
}
