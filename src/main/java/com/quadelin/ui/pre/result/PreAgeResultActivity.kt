/*
 * Sets its own layout and puts the fragment into that layout's R.id.container.
 */
package com.quadelin.ui.pre.result

import android.os.Bundle
import com.quadelin.base.BaseActivity
import com.quadelin.camera.R
import com.quadelin.databinding.PreAgeResultActivityBinding

/**
 * Hosts [PreAgeResultFragment], which shows the aged photo of this activity's
 * PreAgeResultActivityExtra with the 50/60/70 samples.
 */
class PreAgeResultActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the transaction below, because R.id.container is part of
        // it.
        setContentView(PreAgeResultActivityBinding.inflate(layoutInflater).root)
        // Only on first creation; after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment before onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PreAgeResultFragment())
                .commitNow()
        }
    }
}
