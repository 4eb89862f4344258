/*
 * Base activity that may lay a debug entry label over the content frame. It does this after each
 * setContentView overload has handed the view to AppCompat. The label is added only when
 * LogUtil.logBuffer is non-null, and clicking it starts DebugActivity through the companion
 * helper.
 */
package com.quadelin.base

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quadelin.camera.R
import com.quadelin.ui.debug.DebugActivity
import com.quadelin.util.LogUtil

open class BaseActivity : AppCompatActivity() {

    /**
     * Empty hook for subclasses that nothing in this class calls, unlike the fragment base, which
     * runs its version in onAttach.
     */
    open fun registerForActivityResult() {
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Runs after super, so android.R.id.content already holds the new layout and the label,
        // added last, draws on top of it.
        addDebugView()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        addDebugView()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        addDebugView()
    }

    /**
     * While the log buffer is on (debug builds), puts a small "Debug" label in the content's
     * bottom end corner; its click opens the debug console.
     */
    private fun addDebugView() {
        LogUtil.logBuffer?.let {
            val label = TextView(this).apply {
                setText(R.string.debug_entry)
                setTextColor(getColor(R.color.text_light))
                setBackgroundColor(getColor(R.color.cover_dim))
                setPadding(16, 8, 16, 8)
                setOnClickListener { v -> onDebugClick(this@BaseActivity, v) }
            }
            findViewById<ViewGroup>(android.R.id.content).addView(
                label,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END)
            )
        }
    }

    companion object {
        private fun onDebugClick(activity:BaseActivity, v: View){
            DebugActivity.start(activity)
        }
    }
}
