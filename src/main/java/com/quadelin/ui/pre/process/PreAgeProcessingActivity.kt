/*
 * Sets no layout of its own; the fragment fills the window's content view.
 */
package com.quadelin.ui.pre.process

import android.os.Bundle
import com.quadelin.base.BaseActivity

/**
 * Hosts [PreAgeProcessingFragment], which ages the photo of this activity's
 * PreAgeProcessingActivityExtra and goes on to the age result.
 */
class PreAgeProcessingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            // replace puts the fragment straight into android.R.id.content, and commitNow has it
            // attached before onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PreAgeProcessingFragment())
                .commitNow()
        }
    }
}
