/*
 * Tests ProcessingActivity against the server for each operation type, for a recreated screen and
 * for a refused job. screen builds a plain FragmentActivity and calls ProcessingActivity.start
 * with the material and one or more cached photos. It then builds the Intent that start produced,
 * so the screen gets the extras the home feed would pass. After each job the tests check that
 * ResultActivity is started with the server's result URL, and that the photo uploaded for the job
 * stops being served.
 */
package com.quadelin.ui.process

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.quadelin.BuildConfig
import com.quadelin.camera.R
import com.quadelin.data.mode.response.Material
import com.quadelin.data.repo.Repository
import com.quadelin.router.ResultActivityExtra
import com.quadelin.ui.ScreenTestBase
import com.quadelin.ui.result.ResultActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Processing: each operation's job on the server, then the result screen. */
@RunWith(RobolectricTestRunner::class)
class ProcessingActivityTest : ScreenTestBase() {

    /**
     * Takes the first material the repository lists for the type.
     */
    private fun material(type: String) = runBlocking { Repository.getRandomTypeList(type).first() }.first()

    /** Starts processing as the home feed does, with [photos]; returns the screen's controller. */
    private fun screen(material: Material, photos: Int = 1): ActivityController<ProcessingActivity> {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val uris = ArrayList((1..photos).map { Uri.fromFile(photo("photo$it")) })
        ProcessingActivity.start(caller, material, uris, "result_show")
        // Returns the controller rather than the activity so that a test can recreate the screen.
        return Robolectric.buildActivity(ProcessingActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
    }

    private fun process(material: Material, photos: Int = 1) = screen(material, photos).get()

    /** Waits until the photo uploaded for the job whose result is at [resultUrl] is deleted from the server. */
    private fun waitForUploadDeleted(resultUrl: String) {
        // The upload id is the result's file name up to its first underscore, e.g.
        // results/abc_age_50.png gives abc and so photo/abc.png.
        val upload = resultUrl.substringAfterLast('/').substringBefore('_')
        // A failed fetch means the server no longer serves the uploaded photo.
        waitFor { runCatching { served(BuildConfig.SERVER_URL + "quadelin-upload/photo/$upload.png") }.isFailure }
    }

    @Test
    fun eachOperationReachesTheResultWithTheServersUrl() {
        // age_face, dynamic_face_swap, cart, animal_change, double_face_swap, and age (any other)
        val kinds = listOf("85" to ".mp4", "78" to ".mp4", "76" to ".png", "92" to ".mp4", "87" to ".mp4", "75" to ".png")
        for ((type, result) in kinds) {
            val material = material(type)
            // Type 87 is given two photos and every other type one.
            val activity = process(material, if (type == "87") 2 else 1)
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(ResultActivity::class.java.name, next.component?.className)
            val extra = next.getParcelableExtra<ResultActivityExtra>(ResultActivityExtra::class.java.name)!!
            assertEquals(material.id, extra.material.id)
            // The URL is the assert message, so a failure shows which URL came back; it must lie
            // under results/ and end with the type's extension.
            assertTrue(extra.videoUrl, extra.videoUrl.startsWith(BuildConfig.SERVER_URL + "results/") && extra.videoUrl.endsWith(result))
            // The result must be fetchable before its upload is checked gone.
            assertTrue(runCatching { served(extra.videoUrl) }.isSuccess)
            // the uploaded photo is deleted once the job is done
            waitForUploadDeleted(extra.videoUrl)
        }
    }

    @Test
    fun theJobOfARecreatedScreenDeletesItsOwnUpload() {
        val screen = screen(material("78"))
        // Waits until the first screen's job has started ResultActivity.
        waitFor { shadowOf(screen.get()).peekNextStartedActivity() != null }
        // the view model lives on, and the new screen asks it for the job again
        val again = screen.recreate().get()
        waitFor { shadowOf(again).peekNextStartedActivity() != null }
        // The URL comes from the recreated screen's own next Intent, so the job it gets back from
        // the view model must still delete its upload.
        waitForUploadDeleted(shadowOf(again).nextStartedActivity.getParcelableExtra<ResultActivityExtra>(ResultActivityExtra::class.java.name)!!.videoUrl)
    }

    @Test
    fun aRefusedJobShowsTheErrorAndCloses() {
        // Only text1 changes, to 999, and the test expects the job to be refused, the screen to
        // finish and a no_face toast.
        val activity = process(material("78").copy(text1 = "999"))
        waitFor { activity.isFinishing }
        assertEquals(activity.getString(R.string.no_face), ShadowToast.getTextOfLatestToast())
    }
}
