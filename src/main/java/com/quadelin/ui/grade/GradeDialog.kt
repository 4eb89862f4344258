/*
 * Asks the user to rate the app with like and dislike choices, and counts and limits how often it
 * shows through keys in the default shared preferences. showIfAllowed reads those keys and, when
 * they allow it, shows the dialog in the fragment's child fragment manager with that fragment as
 * the listener. Each showing raises show_grade_num_key up to 6 and stores the current time. Either
 * answer logs scoring_guide, calls the listener, sets finish_grade_key so the dialog is not
 * offered again, and dismisses it. Destroying the dialog clears current_show_grade_key, so a page
 * must set that key again before the next showing.
 */
package com.quadelin.ui.grade

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import analytics.Analytics
import com.quadelin.App
import com.quadelin.camera.R
import com.quadelin.databinding.DialogGradeBinding
import com.quadelin.util.LogUtil
import java.util.concurrent.TimeUnit

/**
 * entrance becomes the content_id sent with the score_view event in onViewCreated.
 */
class GradeDialog(entrance: String = "") : DialogFragment() {

    private lateinit var binding: DialogGradeBinding

    private var mOnGradeClickListener: GradeClickListener? = null

    private var previousShowCount = 0

    private var mEntrance: String = entrance

    /**
     * Both handlers call the listener with !!, so a listener must be set through
     * setOnGradeClickListener, or found as parentFragment in onCreate, before the user taps.
     */
    private fun initEvent() {
        binding.ctlLike.setOnClickListener {
            val params = mutableMapOf("content_id" to "yes")
            Analytics.logEvent("scoring_guide", params)
            mOnGradeClickListener!!.onLikeClick()
            PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp()).edit {
                putBoolean("finish_grade_key", true)
            }
            dismiss()
        }
        binding.ctlDislike.setOnClickListener {
            val params = mutableMapOf("content_id" to "no")
            Analytics.logEvent("scoring_guide", params)
            mOnGradeClickListener!!.onDislikeClick()
            PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp()).edit {
                putBoolean("finish_grade_key", true)
            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtil.log("GradeDialog", "GradeDialog onCreate")
        super.onCreate(savedInstanceState)
        // A dialog that the fragment manager restores answers the fragment that it shows over.
        if (mOnGradeClickListener == null) mOnGradeClickListener = parentFragment as? GradeClickListener
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogGradeBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs whenever the fragment is destroyed, whether after an answer, a close, or a
        // teardown by the system.
        PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp()).edit {
            putBoolean("current_show_grade_key", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initEvent()
        var showNum = PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp()).getInt("show_grade_num_key", 0)
        // previousShowCount keeps the count from before this showing.
        previousShowCount = showNum
        // The count stops at 6, the same limit that showIfAllowed checks. A stored 5 becomes 6 and
        // blocks later showings, while a stored 6 is left as it is.
        if (showNum < 6) {
            showNum++
            PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp()).edit {
                putInt("show_grade_num_key", showNum)
            }
        }
        val currentTime = System.currentTimeMillis()
        PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp()).edit {
            // showIfAllowed subtracts this time from the current time, so the next showing comes
            // at least 24 hours after this one.
            putLong("grade_current_show_time_key", currentTime)
        }
        val params = mutableMapOf("content_id" to mEntrance)
        Analytics.logEvent("score_view", params)
    }

    /**
     * showIfAllowed calls this before show, so onCreate keeps this listener instead of looking up
     * parentFragment.
     */
    fun setOnGradeClickListener(onGradeClickListener: GradeClickListener) {
        this.mOnGradeClickListener = onGradeClickListener
    }


    interface GradeClickListener {
        fun onDislikeClick()
        fun onLikeClick()
    }

    companion object {
        /**
         * Shows the dialog over [fragment], which gets the answer, when its keys allow it: a page
         * has asked for it since the launch (current_show_grade_key), the user has not answered it
         * (finish_grade_key), it has shown fewer than 6 times (show_grade_num_key), and a day has
         * passed since it last showed (grade_current_show_time_key), or since the first run.
         */
        fun <F> showIfAllowed(fragment: F, entrance: String) where F : Fragment, F : GradeClickListener {
            val prefs = PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp())
            // With no stored show time, App.firstRunTime is used instead, so even the first
            // showing needs a day to pass since that time. For example, 23 hours after it, the
            // check fails.
            val lastShowTime = prefs.getLong("grade_current_show_time_key", App.firstRunTime)
            if (prefs.getBoolean("current_show_grade_key", false) &&
                !prefs.getBoolean("finish_grade_key", false) &&
                prefs.getInt("show_grade_num_key", 0) < 6 &&
                System.currentTimeMillis() - lastShowTime >= TimeUnit.DAYS.toMillis(1)
            ) {
                GradeDialog(entrance).apply {
                    setOnGradeClickListener(fragment)
                }.show(fragment.childFragmentManager, null)
            }
        }
    }

}
