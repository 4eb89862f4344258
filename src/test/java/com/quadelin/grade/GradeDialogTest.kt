/*
 * Checks when the grade dialog appears on the main screen and what its answers do, by writing to
 * default shared preferences before MainActivity starts. The main helper writes a last-shown time
 * two days back and the number of showings so far, then starts the screen; tab fragments are
 * awaited in the activity's fragment manager. The dialogs are looked up among the tab fragment's
 * child fragments. Taps on AdviceDialog go through the dialog window as real down and up events,
 * not through performClick. Afterwards the tests read back the show count and the finished flag.
 */
package com.quadelin.grade

import android.content.Intent
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.quadelin.AppDriver
import com.quadelin.camera.R
import com.quadelin.ui.MainActivity
import com.quadelin.ui.grade.AdviceDialog
import com.quadelin.ui.grade.GradeDialog
import com.quadelin.ui.homepage.HomePageFragment
import com.quadelin.ui.sort.SortFragment
import com.quadelin.widget.nav.BottomNavLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The grade dialog on the main screen's tabs, as its stored keys allow it. */
@RunWith(RobolectricTestRunner::class)
class GradeDialogTest {

    private val driver = AppDriver()
    /**
     * A getter, so every use reads the preferences of the current driver's app.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(driver.app)

    @After
    fun close() = driver.close()

    /** Main, after the dialog last showed two days ago, [shown] times in all. */
    private fun main(shown: Int): MainActivity {
        prefs.edit {
            // The last showing two days ago is old enough for the dialog to show again at start.
            putLong("grade_current_show_time_key", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2))
            // The count before start; a showing raises it by one, so 2 becomes 3.
            putInt("show_grade_num_key", shown)
        }
        return driver.start(Intent(driver.app, MainActivity::class.java))
    }

    /**
     * Waits until a fragment of type F is attached to the activity.
     */
    private inline fun <reified F : Fragment> MainActivity.tab(): F? = driver.await {
        supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()
    }

    /**
     * Not awaited: returns only what is among the child fragments at this moment.
     */
    private inline fun <reified D : Fragment> Fragment.shown(): D? =
        childFragmentManager.fragments.filterIsInstance<D>().firstOrNull()

    @Test
    fun showsOnceAndItsDislikeOpensTheAdvice() {
        val main = main(shown = 2)
        val home = main.tab<HomePageFragment>()!!
        val grade = driver.await { home.shown<GradeDialog>() }!!
        // The count went from 2 to 3 when the dialog showed.
        assertEquals(3, prefs.getInt("show_grade_num_key", 0))

        main.findViewById<BottomNavLayout>(R.id.bottom_nav).navViews[1].performClick()
        val sort = main.tab<SortFragment>()!!
        // The block is always null, so this only lets 1000 ms pass, giving the sort tab time to
        // show a dialog if it would.
        driver.await(1000) { null }
        assertEquals(null, sort.shown<GradeDialog>())

        // the answers lie within the dialog's window, where a tap reaches them
        val window = grade.requireDialog().window!!.decorView
        val answer = grade.requireView().findViewById<View>(R.id.ctl_like)
        val at = IntArray(2).also { answer.getLocationInWindow(it) }
        // The like answer must have a width and must end within the width of the window.
        assertTrue(answer.width > 0 && at[0] + answer.width <= window.width)
        grade.requireView().findViewById<View>(R.id.ctl_dislike).performClick()
        assertTrue(driver.await { home.shown<AdviceDialog>() } != null)
        // A dislike opens the advice dialog and stores the finished flag.
        assertTrue(prefs.getBoolean("finish_grade_key", false))
    }

    /** A finger's tap at the view's centre, dispatched to the dialog's window. */
    private fun AdviceDialog.tap(id: Int) {
        val view = requireView().findViewById<View>(id)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // The view's centre in window coordinates; for example, a view at x 100 with width 40 is
        // tapped at x 120.
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        val window = requireDialog().window!!
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share one time and one position; superDispatchTouchEvent sends them
            // through the window's views, so the tap is hit-tested like a finger's.
            window.superDispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        // Lets 100 ms pass so that the click posted on the up event runs.
        driver.await(100) { null }
    }

    @Test
    fun adviceSendsOnlyWithAnOptionChosen() {
        val home = main(shown = 2).tab<HomePageFragment>()!!
        driver.await { home.shown<GradeDialog>() }!!.requireView().findViewById<View>(R.id.ctl_dislike).performClick()
        val advice = driver.await { home.shown<AdviceDialog>() }!!

        // Send with no option chosen must leave the dialog open.
        advice.tap(R.id.tv_send)
        assertTrue(advice.requireDialog().isShowing)

        advice.tap(R.id.iv_advice2)
        advice.tap(R.id.tv_send)
        // Once option 2 is chosen, send dismisses the dialog; await returns only after it is gone.
        assertTrue(driver.await { (home.shown<AdviceDialog>() == null).takeIf { it } } == true)
    }

    @Test
    fun aDialogRestoredWithItsScreenStillAnswers() {
        val main = main(shown = 2)
        driver.await { main.tab<HomePageFragment>()?.shown<GradeDialog>() }!!
        // recreate rebuilds the activity, and the restored dialog's dislike must still open the
        // advice dialog.
        val home = driver.recreate(main).tab<HomePageFragment>()!!
        driver.await { home.shown<GradeDialog>() }!!.requireView().findViewById<View>(R.id.ctl_dislike).performClick()
        assertTrue(driver.await { home.shown<AdviceDialog>() } != null)
    }

    @Test
    fun showsNoMoreAfterSixTimes() {
        // With six showings already stored, no dialog appears within a second.
        val home = main(shown = 6).tab<HomePageFragment>()!!
        driver.await(1000) { null }
        assertEquals(null, home.shown<GradeDialog>())
    }
}
