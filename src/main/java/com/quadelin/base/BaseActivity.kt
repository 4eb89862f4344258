package com.quadelin.base

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.quadelin.ui.debug.DebugActivity
import com.quadelin.util.LogUtil

open class BaseActivity : AppCompatActivity() {

    /**
     * This is an empty hook that subclasses may override.
     */
    open fun registerForActivityResult() {
    }

    /**
     * Every setContentView overload calls addDebugView after super, so the content view already
     * exists when it runs.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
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

    private fun addDebugView() {
        LogUtil.logBuffer?.let {
        }
    }

    companion object {
        private fun onDebugClick(activity:BaseActivity, v: View){
            DebugActivity.start(activity)
        }
    }
}
