/*
 * Sets up two pages in a pager and a matching bottom tab bar, keeps the two in step in both
 * directions, and shows the home tab first. Selecting a tab sets viewPager.currentItem, and a page
 * change calls bottomNav.select, so a tab's index and its page's index must stay the same. A
 * coroutine tied to the started state watches a DataStore flag. It adds or removes the pre
 * fragment over the whole content view, and it switches AppRunTaskControl to INSIDE once the flag
 * is set.
 */
package com.quadelin.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.theme.ThemeResources
import com.quadelin.base.BaseActivity
import com.quadelin.camera.R
import com.quadelin.control.AppRunTaskControl
import com.quadelin.ui.homepage.HomePageFragment
import com.quadelin.ui.pre.home.PreFragment
import com.quadelin.ui.sort.SortFragment
import com.quadelin.util.PrefKeys
import com.quadelin.util.dataStore
import com.quadelin.widget.nav.BottomNavLayout
import com.quadelin.widget.nav.NavView
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The app's main screen, where the launch chain, the paywall and a purchase end: the home feed
 * and the categories as pages of a ViewPager2 (R.id.view_pager), picked by the bottom tabs of a
 * [BottomNavLayout] (R.id.bottom_nav), one [NavView] per tab; the home tab shows first.
 */
class MainActivity : BaseActivity() {

    private lateinit var viewPager: ViewPager2
    private lateinit var bottomNav: BottomNavLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewPager = findViewById(R.id.view_pager)
        bottomNav = findViewById(R.id.bottom_nav)

        // Fragments are made on demand for each position: 0 is the home feed, any other position
        // the categories page.
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) HomePageFragment() else SortFragment()
        }
        // Tab views are added in page order because navViews is indexed by page position.
        addTab(0, R.string.nav_home, R.drawable.nav_home, R.drawable.nav_home_selected)
        addTab(1, R.string.nav_sort, R.drawable.nav_sort, R.drawable.nav_sort_selected)

        bottomNav.setSelectListener(object : BottomNavLayout.SelectListener {
            override fun onPositionSelected(position: Int) {
                viewPager.currentItem = position
            }
        })
        // The isSelected check skips select for a tab that is already selected, so a page change
        // started by a tab tap does not select that tab again.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val navView = bottomNav.navViews[position]
                if (!navView.isSelected) bottomNav.select(navView)
            }
        })
        // Runs after both addTab calls, since it indexes navViews.
        bottomNav.select(bottomNav.navViews[BottomNavLayout.DEFAULT_POSITION])
        showPreUntilPassed()
    }

    /**
     * The pre flow comes first: while the DataStore flag "pre" is unset, [PreFragment] covers the
     * tabs (and marks the run PRE); once it is set, as the age result does on leaving, the tabs show
     * and the run is INSIDE.
     */
    private fun showPreUntilPassed() {
        lifecycleScope.launchWhenStarted {
            // A missing flag reads as false. distinctUntilChanged lets only a change of the flag
            // through, so unrelated DataStore writes start no fragment transactions; collection
            // pauses while the activity is stopped.
            dataStore.data.map { it[PrefKeys.passPreKey] == true }.distinctUntilChanged().collect { passed ->
                val pre = supportFragmentManager.findFragmentByTag(PreFragment.TAG)
                if (passed) {
                    AppRunTaskControl.setRunTask(AppRunTaskControl.AppRunTask.INSIDE)
                    pre?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
                } else if (pre == null) {
                    supportFragmentManager.beginTransaction().add(android.R.id.content, PreFragment(), PreFragment.TAG).commit()
                }
            }
        }
    }

    /** Adds the bottom tab of page [position]: its title, its icon and its selected icon. */
    private fun addTab(position: Int, titleRes: Int, iconRes: Int, selectedIconRes: Int) {
        val navView = NavView(this)
        navView.setNav(position, ThemeResources().also {
            it.titleRes = titleRes
            it.iconRes = iconRes
            // backgroundRes carries the selected-state icon.
            it.backgroundRes = selectedIconRes
            it.tint = ContextCompat.getColorStateList(this, R.color.nav_title)
            it.rawRes = R.raw.nav_anim
        })
        navView.setOnClickListener { bottomNav.select(navView) }
        // Zero width with weight 1 gives every tab an equal share of the bar.
        bottomNav.addView(navView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        bottomNav.navViews.add(navView)
    }
}
