/*
 * Drives MainActivity with its home feed filled from the server, and checks the tab switch and
 * each item action: like, share, album and use. Tests store a home photo in preferences first,
 * page through the feed as a swipe would to reach an item by its title, and then read one of three
 * things. These are the next started Intent, the server's state through Repository, or the LogUtil
 * lines written since a noted size. The use action starts ProcessingActivity with the material,
 * the photo list and an entrance. Whether a rewarded ad was asked for first is read from Analytics
 * log lines. Purchases are cleared after each test.
 */
package com.quadelin.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.toggle.AppState
import com.android.billingclient.api.BillingClient
import com.quadelin.AppDriver
import com.quadelin.camera.R
import com.quadelin.data.mode.response.Material
import com.quadelin.data.repo.Repository
import com.quadelin.router.CameraRouter
import com.quadelin.ui.MainActivity
import com.quadelin.ui.ScreenTestBase
import com.quadelin.ui.camera.CameraActivity
import com.quadelin.ui.homepage.HomePageFragment
import com.quadelin.ui.process.ProcessingActivity
import com.quadelin.ui.subscribe.SubscribeActivity
import com.quadelin.util.LogUtil
import com.quadelin.widget.nav.BottomNavLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen: its tabs and the home feed's item actions, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : ScreenTestBase() {

    private val driver = AppDriver()
    /**
     * The URI stored as the home photo, and the one every processing Intent is expected to carry.
     */
    private val PHOTO = "file:///photo.png"

    @After
    fun close() {
        driver.close()
        driver.forgetPurchases()
    }

    /** A filled list of id [id] on [activity]. */
    private fun filled(activity: MainActivity, id: Int): RecyclerView? = driver.await {
        // Returns the list only once its adapter has items; a missing view or adapter counts as
        // zero items.
        activity.findViewById<RecyclerView>(id)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun opensOnHomeWithTheServersMaterialsAndSwitchesToCategories() {
        val main = driver.start<MainActivity>(Intent(driver.app, MainActivity::class.java))
        val feed = filled(main, R.id.rcv_video)!!
        // The server's main page holds five materials.
        assertEquals(5, feed.adapter!!.itemCount)
        // The last page asks for the list again; materials already shown are not added twice.
        val mark = LogUtil.logBuffers.size
        // idleFor advances the main looper's clock by two seconds, so the scroll and whatever it
        // posts get to run.
        feed.smoothScrollToPosition(4)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // the view model logs each id of the list that it has made
        assertEquals(5, driver.await { LogUtil.logBuffers.drop(mark).count { it.first == "HomePageViewModel" }.takeIf { it >= 5 } })
        assertEquals(5, feed.adapter!!.itemCount)
        val nav = main.findViewById<BottomNavLayout>(R.id.bottom_nav)
        // The home tab is selected at start.
        assertTrue(nav.navViews[0].isSelected)

        nav.navViews[1].performClick()
        assertEquals(1, main.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        // The second tab is page 1 of the pager, and its beauty row holds two materials.
        assertEquals(2, filled(main, R.id.rcv_type_beauty)!!.adapter!!.itemCount)
    }

    /** Main with the home feed filled, after a photo picked in an earlier session. */
    private fun homeWithPhoto(): Pair<MainActivity, RecyclerView> {
        // Written before start, so the screen finds a photo that was already picked.
        PreferenceManager.getDefaultSharedPreferences(driver.app).edit { putString("photo_home", PHOTO) }
        val main = driver.start<MainActivity>(Intent(driver.app, MainActivity::class.java))
        return main to filled(main, R.id.rcv_video)!!
    }

    /**
     * The home feed's item titled [title], paged to from the top as a swipe does. A jump with
     * scrollToPosition would leave the focus (a VideoView takes it) on an item off screen, and a
     * later layout pass would anchor the list on that item again.
     */
    private fun RecyclerView.item(title: String): View {
        // Scrolls up one list height at a time until the list can go no higher.
        while (canScrollVertically(-1)) scrollBy(0, -height)
        for (position in 0 until adapter!!.itemCount) {
            // Moves one list height for each position after the first, then waits until the holder
            // for that position exists.
            if (position > 0) scrollBy(0, height)
            val view = driver.await { findViewHolderForAdapterPosition(position)?.itemView }!!
            if (view.findViewById<TextView>(R.id.tv_tips1).text == title) return view
        }
        // Reached only when no item's title matched.
        throw AssertionError("no item $title")
    }

    private fun serverMaterial(title: String) =
        runBlocking { Repository.getRandomTypeList("91").first() }.first { it.title == title }

    @Test
    fun likeSendsTheRequestAndASecondTapTakesItBack() {
        val (_, feed) = homeWithPhoto()
        val like = feed.item("Animal 1").findViewById<View>(R.id.iv_like_normal)
        like.performClick()
        // await gives null while the flag is false, and ?: false turns a timeout into a failed
        // assertion.
        assertTrue(driver.await { serverMaterial("Animal 1").userIsLike.takeIf { it } } ?: false)
        // the like animation plays once, then the icon shows again
        waitFor { like.visibility == View.VISIBLE }
        like.performClick()
        // The reverse check: takeIf keeps only false, so if the like is never taken back the
        // timeout yields true and assertFalse fails.
        assertFalse(driver.await { serverMaterial("Animal 1").userIsLike.takeIf { !it } } ?: true)
    }

    @Test
    fun shareMakesAShareIntentOfTheDownloadedVideo() {
        val (_, feed) = homeWithPhoto()
        feed.item("Cartoon 1").findViewById<View>(R.id.iv_share).performClick()
        // Waits up to 20000 ms, because the video is downloaded before the chooser starts.
        val chooser = driver.nextStarted(20000)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The send Intent must carry a stream URI.
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) != null)
    }

    @Test
    fun albumGoesToTheCameraAndKeepsThePhoto() {
        val (main, feed) = homeWithPhoto()
        feed.item("Cartoon 1").findViewById<View>(R.id.iv_goto_album).performClick()
        val camera = driver.nextStarted()!!
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        // The camera is told that it was opened from home.
        assertEquals("home", camera.getStringExtra("entrance"))

        val photo = Uri.parse("file:///picked.png")
        // Hands main a result as the camera would, with the picked URI under CameraRouter.OUTPUT;
        // main must store it as the new home photo.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra(CameraRouter.OUTPUT, photo))
        assertEquals(photo.toString(), PreferenceManager.getDefaultSharedPreferences(driver.app).getString("photo_home", null))
    }

    /** The material of the Intent that starts processing, checked to be one with the picked photo. */
    private fun processed(intent: Intent?): Material {
        assertEquals(ProcessingActivity::class.java.name, intent!!.component!!.className)
        assertEquals("result_show", intent.getStringExtra("entrance"))
        // The photo list must hold exactly the stored home photo.
        assertEquals(listOf(Uri.parse(PHOTO)), intent.getParcelableArrayListExtra<Uri>("uri"))
        // The material travels as a Serializable extra named data.
        return intent.getSerializableExtra("data") as Material
    }

    /** Whether the rewarded video ad of the feed ("videoflow") was asked for since [mark] log lines. */
    private fun adAskedSince(mark: Int) =
        LogUtil.logBuffers.drop(mark).any { it.first == "Analytics" && it.second.contains("content_id=videoflow") }

    @Test
    fun useGoesToProcessingAfterTheAdUnlessUnlockType4() {
        val (main, feed) = homeWithPhoto()
        var mark = LogUtil.logBuffers.size
        feed.item("Age 50").findViewById<View>(R.id.ctl_use_template).performClick()
        // Age 50 is material 751; it goes straight to processing, and no videoflow ad request is
        // logged.
        assertEquals(751L, processed(driver.nextStarted()).id)
        assertFalse(adAskedSince(mark))
        // a second tap within the second starts nothing and leaves no loader showing
        feed.item("Age 50").findViewById<View>(R.id.ctl_use_template).performClick()
        // single fails if there is not exactly one home fragment.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().single()
        // The loader stays hidden after the ignored tap.
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.lav_loading).visibility)

        // Waits out the one-second window so the next tap counts.
        Thread.sleep(1000)
        mark = LogUtil.logBuffers.size
        feed.item("Beauty 1").findViewById<View>(R.id.ctl_use_template).performClick()
        assertEquals(781L, processed(driver.nextStarted()).id)
        // Beauty 1, material 781, reaches processing only after the ad was asked for.
        assertTrue(adAskedSince(mark))
    }

    @Test
    fun useOfASubscribersMaterialGoesToThePaywallAndAfterAPurchaseToProcessing() {
        val (main, feed) = homeWithPhoto()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().single()
        // Calls the fragment directly with a material of unlock type 3, instead of tapping a feed
        // item.
        home.onClickToUse(Material(id = 999, unlockType = 3))
        val paywallIntent = driver.nextStarted()!!
        assertEquals(SubscribeActivity::class.java.name, paywallIntent.component!!.className)
        // Opened from the feed, the paywall gets the entrance internal.
        assertEquals("internal", paywallIntent.getStringExtra("entrance"))

        val paywall = driver.start<Activity>(paywallIntent)
        BillingClient.testPurchaseSucceeds = true
        paywall.findViewById<View>(R.id.ctl_btn_unlock).performClick()
        // Waits until the purchase has marked the app as subscribed.
        driver.await { AppState.isSubscribed.takeIf { it } }
        // Discards the Intent started after the purchase, so the next read finds the processing
        // start.
        driver.nextStarted()
        // The paywall's OK result reaches main, which then starts processing for material 999.
        shadowOf(main).receiveResult(paywallIntent, Activity.RESULT_OK, null)
        assertEquals(999L, processed(driver.nextStarted()).id)

        Thread.sleep(1000)
        val mark = LogUtil.logBuffers.size
        feed.item("Beauty 1").findViewById<View>(R.id.ctl_use_template).performClick()
        assertEquals(781L, processed(driver.nextStarted()).id)
        // Once subscribed, using Beauty 1 asks for no ad.
        assertFalse(adAskedSince(mark))
    }
}
