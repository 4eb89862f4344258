/*
 * Clicks through SettingActivity, SubManagerActivity and SubFeedbackActivity and checks where each
 * control leads. Robolectric shadows show what the app left behind: the latest dialog, the
 * WebView's last loaded URL, the latest toast and the clipboard. Navigation is read by class name
 * from the driver's next started Intent. Before the store cancel is tapped, an activity is
 * registered that resolves the subscriptions link, so the view Intent has somewhere to go.
 */
package com.quadelin.setting

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.quadelin.AppDriver
import com.quadelin.camera.R
import com.quadelin.ui.SettingActivity
import com.quadelin.ui.subscribe.SubFeedbackActivity
import com.quadelin.ui.subscribe.SubManagerActivity
import com.quadelin.ui.subscribe.SubProgramActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Settings and the subscription manager behind it. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {

    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /**
     * Clicks the view with that id on this activity.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * The class name of the next started activity; the !! operators throw if nothing was started.
     */
    private fun started(): String = driver.nextStarted()!!.component!!.className

    @Test
    fun settingsOpenTheSubscriptionManagerAndThePolicyPages() {
        val settings = driver.start<SettingActivity>(Intent(driver.app, SettingActivity::class.java))
        settings.click(R.id.ctl_sub_manager)
        assertEquals(SubManagerActivity::class.java.name, started())

        settings.click(R.id.ctl_privacy)
        // The policy page opens as a dialog, the latest one that Robolectric recorded.
        val page = ShadowDialog.getLatestDialog()
        assertEquals(settings.getString(R.string.privacy_policy), page.findViewById<TextView>(R.id.title).text)
        // The WebView's last loaded URL must be the activity's privacy policy constant.
        assertEquals(SettingActivity.PRIVACY_POLICY_URL, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        page.findViewById<View>(R.id.back).performClick()
        // The back control closes the dialog.
        assertTrue(!page.isShowing)
    }

    @Test
    fun subscriptionManagerCancelsInTheStoreCopiesTheEmailAndOpensFaqAndFeedback() {
        val manager = driver.start<SubManagerActivity>(Intent(driver.app, SubManagerActivity::class.java))
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
        // Gives the package manager an activity that resolves the store link, so a lookup for one
        // finds it.
        shadowOf(driver.app.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        manager.click(R.id.btn_cancel)
        // Only the data URI of the started Intent is compared.
        assertEquals(store.data, driver.nextStarted()!!.data)

        manager.click(R.id.tv_copy)
        val clipboard = driver.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text must be the app's email string, and a toast confirms the copy.
        assertEquals(manager.getString(R.string.email), clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(manager.getString(R.string.copy_successfully), ShadowToast.getTextOfLatestToast())

        manager.click(R.id.ctl_question)
        assertEquals(SubProgramActivity::class.java.name, started())
        manager.click(R.id.ctl_feedback)
        assertEquals(SubFeedbackActivity::class.java.name, started())
    }

    @Test
    fun feedbackAsksForTextThenThanks() {
        val feedback = driver.start<SubFeedbackActivity>(Intent(driver.app, SubFeedbackActivity::class.java))
        feedback.click(R.id.btn_post)
        // Posting empty text shows the prompt toast instead of sending.
        assertEquals(feedback.getString(R.string.problem_or_suggestion), ShadowToast.getTextOfLatestToast())

        feedback.findViewById<EditText>(R.id.et_qos).setText("The cartoon row is empty")
        feedback.click(R.id.btn_post)
        assertEquals(feedback.getString(R.string.submitted_successfully), ShadowToast.getTextOfLatestToast())
        // After the thank-you toast, one second of main looper time lets the delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(feedback.isFinishing)
    }
}
