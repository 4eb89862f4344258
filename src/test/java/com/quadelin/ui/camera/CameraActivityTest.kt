/*
 * Tests CameraActivity with an album pick or a taken picture, checking the face check, the
 * moderation refusal dialog and the photo handed back. The screen is built lazily with entrance
 * home, after camera and storage permissions are granted. Helpers fake the system picker's answer,
 * wait for the preview and read the finished screen's result through CameraRouter.parseResult.
 * They also wait for the retry dialog. Every wait goes through waitFor so the server and IO
 * threads can answer.
 */
package com.quadelin.ui.camera

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.quadelin.App
import com.quadelin.camera.R
import com.quadelin.router.CameraRouter
import com.quadelin.ui.ScreenTestBase
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Taking or choosing a photo: the face check, the moderation, and the photo handed back. */
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest : ScreenTestBase() {

    private val activity by lazy {
        Robolectric.buildActivity(
            CameraActivity::class.java,
            Intent(App.getApp(), CameraActivity::class.java).putExtra("entrance", "home")
        ).setup().get()
    }

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Before
    fun grant() = shadowOf(App.getApp()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

    /** Chooses [photo] in the system picker and confirms it. */
    private fun pick(photo: File) {
        click(R.id.iv_album)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Answers the ACTION_PICK request with RESULT_OK and the photo's file Uri, as a gallery
        // app would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor { visible(R.id.iv_photo) }
    }

    /** The photo that CameraRouter reads from the finished screen. */
    private fun output(): File {
        waitFor { activity.isFinishing }
        // The result code and Intent go through the same parser a caller uses, so the test sees
        // the Uri a real caller would get; the !! fail when no photo came back.
        val uri = CameraRouter().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        return File(uri!!.path!!)
    }

    /**
     * Waits for a dialog that is showing, not merely created, because it appears only after the
     * asynchronous check ends.
     */
    private fun retryDialog(): AlertDialog {
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun albumPhotoWithAFacePassesModerationAndComesBack() {
        val face = photo("face")
        pick(face)
        // back while a photo is shown returns to the camera
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertFalse(visible(R.id.iv_photo))

        pick(face)
        click(R.id.ctl_sure)
        // Byte equality shows the picked file is handed back unchanged once it passes moderation.
        assertArrayEquals(face.readBytes(), output().readBytes())
    }

    @Test
    fun takenPictureComesBackAfterACancelledAlbum() {
        // Lets delayed work posted by the screen at startup run before the album click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        click(R.id.iv_album)
        // A cancelled pick must leave the camera usable, so take-picture still yields a photo
        // afterwards.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        click(R.id.iv_take_pic)
        waitFor { visible(R.id.iv_photo) }
        click(R.id.ctl_sure)
        // A positive width shows the returned file decodes as an image.
        assertTrue(ImageIO.read(output()).width > 0)
    }

    @Test
    fun blankPhotoHasNoFaceAndGoesBackToTheCamera() {
        // One flat colour over the whole image gives the face check nothing to find.
        pick(photo("blank") { _, _ -> 0xFF3060A0.toInt() })
        click(R.id.ctl_sure)
        val dialog = retryDialog()
        assertEquals(App.getApp().getString(R.string.can_not_recognize), shadowOf(dialog).message)
        // The positive button hides the preview; a back press then finishes the screen, which
        // shows it had returned to the camera and not to the preview.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { !visible(R.id.iv_photo) }
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun blockedPhotoGivesTheRetryDialog() {
        // Shapes only in its transparency: the face check sees them, the JPEG sent to moderation has none.
        pick(photo("clear") { x, y -> if (x > y) 0x80000000.toInt() else 0 })
        click(R.id.ctl_sure)
        assertEquals(App.getApp().getString(R.string.can_not_recognize), shadowOf(retryDialog()).message)
        // Unlike a passed photo, the refusal keeps the screen open.
        assertFalse(activity.isFinishing)
    }
}
