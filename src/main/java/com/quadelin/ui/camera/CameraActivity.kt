/*
 * Puts CameraFragment into R.id.container and keeps a reference to it so back presses can be
 * routed to it.
 */
package com.quadelin.ui.camera

import android.os.Bundle
import com.quadelin.base.BaseActivity
import com.quadelin.camera.R

/**
 * Takes or picks a photo for CameraRouter: hosts CameraFragment, which reads the "entrance" extra
 * from this activity's intent and returns the photo under CameraRouter.OUTPUT.
 */
class CameraActivity : BaseActivity() {
    private lateinit var fragment: CameraFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        if (savedInstanceState == null) {
            // commitNow attaches the fragment before onCreate returns, so the field is usable at
            // once.
            fragment = CameraFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitNow()
        } else {
            // After recreation the restored fragment is looked up instead of a new one being
            // added; the cast fails if the container holds any other fragment.
            fragment = supportFragmentManager.findFragmentById(R.id.container) as CameraFragment
        }
    }

    /**
     * While a photo is under review, back returns to the live preview; otherwise it leaves.
     */
    override fun onBackPressed() {
        if (fragment.isPhoto()) {
            fragment.clickBack()
        } else {
            super.onBackPressed()
        }
    }
}
