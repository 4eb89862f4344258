/*
 * Tests the pre flow from MainActivity's pre screen through the camera, the age processing, the
 * age result and the material pager. preScreen removes the passPre key so MainActivity shows
 * PreFragment, and preScreenWithPhoto taps unlock and answers the camera request with a photo.
 * next then builds whichever activity was started, so the screens are chained by their real
 * Intents. CampaignMode.ageChange chooses between the age path and the face-change pager, and it
 * is set back to true after each test. The result tests build PreAgeResultActivity directly and
 * watch its view model's uiState.
 */
package com.quadelin.ui.pre

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quadelin.App
import com.quadelin.BuildConfig
import com.quadelin.camera.R
import com.quadelin.control.AppRunTaskControl
import com.quadelin.data.mode.response.Material
import com.quadelin.data.repo.Repository
import com.quadelin.router.CameraRouter
import com.quadelin.router.PreAgeResultActivityExtra
import com.quadelin.ui.MainActivity
import com.quadelin.ui.ScreenTestBase
import com.quadelin.ui.camera.CameraActivity
import com.quadelin.ui.pre.home.PreFragment
import com.quadelin.ui.pre.material.PreMaterialActivity
import com.quadelin.ui.pre.process.PreAgeProcessingActivity
import com.quadelin.ui.pre.result.PreAgeResultActivity
import com.quadelin.ui.pre.result.PreAgeResultFragment
import com.quadelin.ui.pre.result.PreAgeResultState
import com.quadelin.ui.pre.result.PreAgeResultViewModel
import com.quadelin.ui.process.ProcessingActivity
import com.quadelin.util.PrefKeys
import com.quadelin.util.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import registry.CampaignMode

/** The pre flow: a photo from the pre screen, the age processing, the age result, the material pager. */
@RunWith(RobolectricTestRunner::class)
class PreFlowTest : ScreenTestBase() {

    /**
     * CampaignMode.ageChange is static, so a test that turns it off would otherwise leave the
     * later tests on the face-change path.
     */
    @After
    fun ageMode() {
        CampaignMode.ageChange = true
    }

    /**
     * Removing the key leaves it unset, which is what marks a pre run; the 5 s timeout fails the
     * test instead of letting it hang on the store.
     */
    private fun clearPre() = runBlocking { withTimeout(5000) { App.getApp().dataStore.edit { it.remove(PrefKeys.passPreKey) } } }

    /** The pre screen over the main screen's tabs, while "pre" is unset: a pre run. */
    private fun preScreen(): MainActivity {
        clearPre()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the fragment found by its TAG to be resumed, since MainActivity makes that
        // choice after its setup has returned.
        waitFor { main.supportFragmentManager.findFragmentByTag(PreFragment.TAG)?.isResumed == true }
        assertTrue(AppRunTaskControl.isPreTask())
        return main
    }

    /** The pre screen; unlock shows the ad, and the camera that opens after it gives back [photo]. */
    private fun preScreenWithPhoto(photo: Uri): MainActivity {
        val host = preScreen()
        host.findViewById<View>(R.id.ctl_btn_unlock).performClick()
        // Unlock shows an ad first, and the camera is started for a result only once the ad
        // closes, hence the wait.
        waitFor { shadowOf(host).peekNextStartedActivityForResult() != null }
        val camera = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(CameraActivity::class.java.name, camera.component?.className)
        assertEquals("pre_old", camera.getStringExtra("entrance"))
        // Empties the started-activity queue so the next peek sees only what the photo's result
        // starts.
        shadowOf(host).clearNextStartedActivities()
        // RESULT_OK with the photo under CameraRouter.OUTPUT is the form in which the camera hands
        // back its photo.
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra(CameraRouter.OUTPUT, photo))
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        return host
    }

    /** The activity that [from] started, built from its Intent. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component?.className)
        // Building from the started Intent carries its extras over, so each screen gets the data
        // the previous one passed on.
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * The view model is scoped to the PreAgeResultFragment, so a provider on that fragment returns
     * the same instance the screen uses.
     */
    private fun viewModel(activity: PreAgeResultActivity) = ViewModelProvider(
        activity.supportFragmentManager.fragments.single { it is PreAgeResultFragment }
    )[PreAgeResultViewModel::class.java]

    /** The age result screen as processing opens it: [url] for the asset's first material. */
    private fun result(url: String): PreAgeResultActivity {
        // The material's text1 of 50 matches the _age_50 result that the URLs end with.
        val material = Material(id = 751, contentType = 75, title = "Age 50", text1 = "50")
        val extra = PreAgeResultActivityExtra(url, material, Uri.fromFile(photo("face")))
        return Robolectric.buildActivity(
            PreAgeResultActivity::class.java,
            Intent(App.getApp(), PreAgeResultActivity::class.java).putExtra(PreAgeResultActivityExtra::class.java.name, extra)
        ).setup().get()
    }

    private fun sample(activity: Activity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.rcv_material)
        // A holder exists only once the list has laid that position out, so the wait avoids a null
        // before the adapter fills.
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun photoIsAgedByTheServerAndShownWithTheSamples() {
        val pre = preScreenWithPhoto(Uri.fromFile(photo("face")))
        assertEquals(pre.getString(R.string.pre_age), pre.findViewById<TextView>(R.id.tv_title).text)

        val processing = next<PreAgeProcessingActivity>(pre)
        // Processing finishes itself when it starts the result screen.
        waitFor { shadowOf(processing).peekNextStartedActivity() != null }
        assertTrue(processing.isFinishing)

        val result = next<PreAgeResultActivity>(processing)
        waitFor { viewModel(result).uiState.value is PreAgeResultState.SampleMaterialsUpdated }
        val url = result.intent.getParcelableExtra<PreAgeResultActivityExtra>(PreAgeResultActivityExtra::class.java.name)!!.resultUrl
        // The URL lies under the server's results path and ends with _age_50.png, matching the
        // first material's 50.
        assertTrue(url, url.startsWith(BuildConfig.SERVER_URL + "results/") && url.endsWith("_age_50.png"))
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.iv_result).visibility)
        // The first three samples are titled 50, 60 and 70 years, in that order.
        val titles = (0 until 3).map { sample(result, it).findViewById<TextView>(R.id.iv_select).text.toString() }
        assertEquals(listOf(R.string.pre_age_result_50_year, R.string.pre_age_result_60_year, R.string.pre_age_result_70_year).map { result.getString(it) }, titles)
    }

    @Test
    fun sampleSwitchAgesOnceAndThenReusesTheResult() {
        val first = BuildConfig.SERVER_URL + "results/first_age_50.png"
        val activity = result(first)
        // the results that the screen shows, as the view model hands them on
        val shown = mutableListOf<String>()
        // Unconfined runs the collector on the thread that emits, so each ResultUpdated is
        // recorded without waiting for a dispatcher.
        val states = CoroutineScope(Dispatchers.Unconfined).launch {
            viewModel(activity).uiState.collect { if (it is PreAgeResultState.ResultUpdated) shown += it.resultUrl }
        }
        sample(activity, 1).performClick()
        // Tapping sample 1 has the photo aged again on the server, and the new URL ends with
        // _age_70.png.
        waitFor { shown.lastOrNull()?.endsWith("_age_70.png") == true }
        // the photo uploaded for it is deleted from the server once it is aged
        val upload = BuildConfig.SERVER_URL + "quadelin-upload/photo/" + shown.last().substringAfterLast('/').removeSuffix("_age_70.png") + ".png"
        waitFor { runCatching { served(upload) }.isFailure }
        // The subtitle is the title string with 50 replaced by 60, following the tapped sample.
        assertEquals(activity.getString(R.string.pre_age_result_title).replace("50", "60"), activity.findViewById<TextView>(R.id.tv_sub_title).text)

        sample(activity, 0).performClick()
        // Going back to sample 0 shows the first URL again, so that result is reused rather than
        // aged anew.
        waitFor { shown.last() == first }
        // Cancelled so that the collector does not outlive the test.
        states.cancel()
    }

    @Test
    fun leavingTheResultSetsPreAndGoesToTheMainScreen() {
        clearPre()
        // The run task is set to PRE by hand, since this screen is built directly rather than
        // reached through the pre screen.
        AppRunTaskControl.setRunTask(AppRunTaskControl.AppRunTask.PRE)
        val activity = result(BuildConfig.SERVER_URL + "results/first_age_50.png")
        activity.findViewById<View>(R.id.iv_home).performClick()
        val toMain = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        // a new task that holds the main screen alone
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, toMain.flags)
        assertTrue(activity.isFinishing)
        // passPre is written after the screen is left, so each poll reads the store, with a 5 s
        // timeout, until it is true.
        waitFor { runBlocking { withTimeout(5000) { App.getApp().dataStore.data.first()[PrefKeys.passPreKey] } } == true }
        // from now on the main screen shows its tabs without the pre screen
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With passPre set, MainActivity moves the run task to INSIDE and adds no PreFragment.
        waitFor { AppRunTaskControl.currentTask == AppRunTaskControl.AppRunTask.INSIDE }
        assertEquals(null, main.supportFragmentManager.findFragmentByTag(PreFragment.TAG))
    }

    @Test
    fun faceChangeModePagesTheServersMaterialsAndProcessesTheTappedOne() {
        // Off selects the face-change path, where the pre title reads change_face and the next
        // screen is the material pager.
        CampaignMode.ageChange = false
        val photo = Uri.fromFile(photo("face"))
        val pre = preScreenWithPhoto(photo)
        assertEquals(pre.getString(R.string.change_face), pre.findViewById<TextView>(R.id.tv_title).text)

        val pager = next<PreMaterialActivity>(pre)
        // The repository's list is what the pager is expected to show, so its count, titles and
        // media URLs can be compared.
        val materials = runBlocking { Repository.getRecmTypeList("91", 1, 20).first() }
        val pages = pager.findViewById<ViewPager2>(R.id.rcv_material)
        waitFor { pages.adapter?.itemCount == materials.size }
        // ViewPager2 holds its pages in an inner RecyclerView, which is its first child.
        val list = pages.getChildAt(0) as RecyclerView
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val page = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(materials[0].title, page.findViewById<TextView>(R.id.tv_title).text)
        // The video URI is set after the page binds, hence the wait.
        waitFor { shadowOf(page.findViewById<VideoView>(R.id.video_material)).videoURIString == materials[0].mediaUrl }

        page.findViewById<View>(R.id.ctl_use_template).performClick()
        waitFor { shadowOf(pager).peekNextStartedActivity() != null }
        val processing = shadowOf(pager).nextStartedActivity
        assertEquals(ProcessingActivity::class.java.name, processing.component?.className)
        assertEquals(materials[0].id, (processing.getSerializableExtra("data") as Material).id)
        // The photo from the camera reaches processing through the pre screen and the pager as its
        // only Uri.
        assertEquals(arrayListOf(photo), processing.getParcelableArrayListExtra<Uri>("uri"))
        assertEquals("pre_result_show", processing.getStringExtra("entrance"))
    }
}
