/*
 * Walks the app from its launcher screen for as far as it goes on its own. Each round builds the
 * activity that the last Intent named, waits up to 3 s for it to start another, and saves the
 * screen. On the paywall, the main screen's pre task and the age result, the round plays the one
 * click a user would. The run stops when no Intent follows or after 10 screens. One AppDriver's
 * queue of started Intents decides each next screen, and the driver is closed after the test.
 */
package com.quadelin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quadelin.camera.R
import com.quadelin.control.AppRunTaskControl
import com.quadelin.ui.ScreenTestBase
import com.quadelin.ui.MainActivity
import com.quadelin.ui.pre.result.PreAgeResultActivity
import com.quadelin.ui.subscribe.SubscribeActivity
import com.quadelin.ui.launch.LaunchActivity
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The program's start (README): starts the stand-in backend before the app is created, as on a
 * device (ScreenTestBase), runs the app in Robolectric from its
 * launcher, LaunchActivity, and lets it go on by itself, building each activity that it starts from the started Intent.
 * Each screen reached is printed (activity and visible texts) and saved as
 * target/screens/<n>-<activity>.png; the run ends on a screen that waits for the user (the
 * paywall of the first run is closed as a user would, so that the run goes on to the main screen;
 * there the first run's pre screen gets a photo from the camera, and its age result goes home).
 * Not a test (no *Test name): run it with `mvn -B test -Dtest=StartRunner`. Screens draw into the
 * PNGs through the native graphics that robolectric.properties sets for every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRunner : ScreenTestBase() {

    /**
     * A new driver per test, since JUnit makes a new instance of the class for each test method.
     */
    private val driver = AppDriver()
    /**
     * Numbers the saved screens, the camera screen included.
     */
    private var screen = 0

    @After
    fun close() = driver.close()

    @Test
    fun start() {
        // An explicit Intent, since AppDriver.start needs a component.
        var intent: Intent? = Intent(Intent.ACTION_MAIN).setClass(driver.app, LaunchActivity::class.java)
        // MAX_SCREENS bounds a run in which the app keeps starting activities.
        while (intent != null && screen < MAX_SCREENS) {
            val activity = driver.start<Activity>(intent)
            // Waiting for the next Intent before saving also gives the screen up to 3 s to settle,
            // so the image shows it after that work.
            intent = driver.nextStarted(SETTLE_MILLIS)
            // Pre-incremented, so the first screen is saved as 01-LaunchActivity.png.
            save(++screen, activity)
            // Each of these steps runs only when the screen started nothing by itself.
            if (intent == null && activity is SubscribeActivity) {
                // The unpaid first run waits on the paywall: the user closes it, and the app goes on.
                activity.findViewById<View>(R.id.iv_close).performClick()
                intent = driver.nextStarted(SETTLE_MILLIS)
            }
            // Applies only while AppRunTaskControl.isPreTask() holds; otherwise the main screen
            // ends the run.
            if (intent == null && activity is MainActivity && AppRunTaskControl.isPreTask()) {
                // The first run's pre screen waits too: the user unlocks it and takes a photo.
                intent = takePhoto(activity)
            }
            if (intent == null && activity is PreAgeResultActivity) {
                // The age result waits: the user goes home, and the main screen shows its tabs.
                activity.findViewById<View>(R.id.iv_home).performClick()
                intent = driver.nextStarted(SETTLE_MILLIS)
            }
        }
    }

    /** Unlocks the pre screen on [main] and takes a photo in the camera that opens; the Intent that follows. */
    private fun takePhoto(main: Activity): Intent? {
        // every start is listed for result as well: only the camera's counts
        while (shadowOf(main).nextStartedActivityForResult != null) continue
        // The unlock click is expected to start the camera for a result, which await takes from
        // the for-result queue.
        main.findViewById<View>(R.id.ctl_btn_unlock).performClick()
        // When no request comes within 5 s, null is returned and the run ends.
        val request = driver.await { shadowOf(main).nextStartedActivityForResult } ?: return null
        // The camera start also sits in the plain started queue; clearing it keeps nextStarted
        // from returning it as the next screen.
        shadowOf(main).clearNextStartedActivities()
        // Granted before the camera activity is built, so permission checks made while it starts
        // report them as granted.
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val camera = driver.start<Activity>(request.intent)
        // The shutter must be shown within 5 s, or !! fails the run with NullPointerException.
        driver.await { camera.findViewById<View?>(R.id.iv_take_pic)?.takeIf { it.isShown } }!!.performClick()
        // Waits for the confirm button that comes after the shot, so the saved screen shows the
        // photo to confirm.
        driver.await { camera.findViewById<View?>(R.id.ctl_sure)?.takeIf { it.isShown } }
        save(++screen, camera)
        camera.findViewById<View>(R.id.ctl_sure).performClick()
        // The result is read only once the camera is finishing, after it has set that result.
        driver.await { camera.isFinishing.takeIf { it } }
        // Delivers the camera's result to main as onActivityResult would, matched to the request
        // by its Intent.
        shadowOf(main).receiveResult(request.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        // Whatever main starts in answer to the photo becomes the next screen.
        return driver.nextStarted(SETTLE_MILLIS)
    }

    private fun save(screen: Int, activity: Activity) {
        // Takes the whole window's view tree, not only the content view.
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("Screen $screen: ${activity.javaClass.simpleName} ${texts.joinToString(" | ", "[", "]")}")
        // Sized from the decor view's layout; a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Screen 3 on MainActivity gives target/screens/03-MainActivity.png, relative to the
        // working directory.
        val file = File("target/screens/%02d-%s.png".format(screen, activity.javaClass.simpleName))
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path}")
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        // isShown is false for a view under any hidden ancestor, so the whole subtree of a hidden
        // group is skipped.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        // Depth-first in child order, so texts come out in view-tree order.
        if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it), texts) }
    }

    companion object {
        private const val MAX_SCREENS = 10
        /**
         * How long each step waits for the next Intent before it treats the screen as waiting for
         * the user.
         */
        private const val SETTLE_MILLIS = 3000L
    }
}
