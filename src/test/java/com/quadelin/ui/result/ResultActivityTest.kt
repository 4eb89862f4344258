/*
 * Tests ResultActivity built as processing opens it, with a cartoon material of type 76 from the
 * server and a fixed photo Uri. Saving is checked through an output stream registered for the
 * first MediaStore image Uri, and through the toast that ends each save. The ways on are checked
 * by the Intents the screen starts for processing, the video feed, the camera, back and home.
 */
package com.quadelin.ui.result

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quadelin.App
import com.quadelin.BuildConfig
import com.quadelin.camera.R
import com.quadelin.ui.ScreenTestBase
import com.quadelin.data.mode.response.Material
import com.quadelin.data.repo.Repository
import com.quadelin.router.ResultActivityExtra
import com.quadelin.router.VideoActivityExtra
import com.quadelin.ui.MainActivity
import com.quadelin.ui.camera.CameraActivity
import com.quadelin.ui.process.ProcessingActivity

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The result screen: the photo shown and saved, and the ways on from it. */
@RunWith(RobolectricTestRunner::class)
class ResultActivityTest : ScreenTestBase() {

    /**
     * Fetched on first use and then kept; its coverUrl is a photo the server serves and so can
     * stand as a result URL.
     */
    private val cartoon: Material by lazy { runBlocking { Repository.getRandomTypeList("76").first() }.first() }

    /**
     * The Uri is only compared with what the screen passes on in the Intents it starts.
     */
    private val photo = Uri.parse("file:///photo.png")

    /** The result screen as processing opens it, for the cartoon [url]. */
    private fun result(url: String) = Robolectric.buildActivity(
        ResultActivity::class.java,
        Intent(App.getApp(), ResultActivity::class.java)
            .putExtra(ResultActivityExtra::class.java.name, ResultActivityExtra(url, cartoon, listOf(photo), "result_show"))
    ).setup().get()

    @Before
    fun grant() = shadowOf(App.getApp()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

    private fun save(activity: ResultActivity) {
        activity.findViewById<View>(R.id.iv_save).performClick()
        // Any toast marks the end of the save, whether it worked or failed.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun photoResultIsShownAndSavedToTheGallery() {
        val gallery = ByteArrayOutputStream()
        // The save is expected to write to the first MediaStore image entry, so that Uri's stream
        // collects the bytes written.
        shadowOf(App.getApp().contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/1"), gallery)
        val activity = result(cartoon.coverUrl)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_result).visibility)
        save(activity)
        assertEquals(activity.getString(R.string.result_download_success), ShadowToast.getTextOfLatestToast())
        // The gallery must hold exactly the bytes the server serves, so the file is saved as
        // downloaded.
        assertArrayEquals(served(cartoon.coverUrl), gallery.toByteArray())
    }

    @Test
    fun saveOfAnUnreachableResultReportsFailure() {
        // A results URL for which the server has no file.
        val activity = result(BuildConfig.SERVER_URL + "results/missing.png")
        save(activity)
        assertEquals(activity.getString(R.string.result_download_fail), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun samplesMoreAgainHomeAndBackLeadOn() {
        val activity = result(cartoon.coverUrl)
        val shadow = shadowOf(activity)
        // Position 1 is used in both lists, and the wait covers their loading after setup.
        fun item(list: Int): View {
            waitFor { activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(1) != null }
            return activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(1)!!.itemView
        }

        item(R.id.rcv_material).performClick()
        waitFor { shadow.peekNextStartedActivity() != null }
        val again = shadow.nextStartedActivity
        assertEquals(ProcessingActivity::class.java.name, again.component?.className)
        // Another sample reprocesses the same photo with the same entrance.
        assertEquals(arrayListOf(photo), again.getParcelableArrayListExtra<Uri>("uri"))
        assertEquals("result_show", again.getStringExtra("entrance"))

        item(R.id.rcv_content).performClick()
        val more = shadow.nextStartedActivity
        assertEquals("com.quadelin.ui.video.VideoActivity", more.component?.className)
        // The content list opens the video feed for a material of the cartoon's type 76.
        assertEquals("76", more.getParcelableExtra<VideoActivityExtra>(VideoActivityExtra::class.qualifiedName)!!.data.contentType.toString())

        activity.findViewById<View>(R.id.btn_select_photo).performClick()
        // Select photo asks CameraActivity for a result with the video entrance.
        val camera = shadow.nextStartedActivityForResult.intent
        assertEquals(CameraActivity::class.java.name, camera.component?.className)
        assertEquals("video", camera.getStringExtra("entrance"))

        activity.onBackPressed()
        waitFor { activity.isFinishing }

        // Back finished the first screen, so a fresh one is built to check home.
        val home = result(cartoon.coverUrl)
        home.findViewById<View>(R.id.iv_home).performClick()
        val toMain = shadowOf(home).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        // Home opens MainActivity as the only activity of a new task and finishes this screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, toMain.flags)
        assertTrue(home.isFinishing)
    }
}
