/*
 * Hosts a SubscribeFragment in its container and ignores the back key, so the page is closed
 * through the fragment's own finish(), which ends this activity.
 */
package com.quadelin.ui.subscribe

import android.os.Bundle

import com.quadelin.base.BaseActivity
import com.quadelin.camera.R

class SubscribeActivity : BaseActivity() {
    private lateinit var fragment: SubscribeFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscribe)
        // On recreation the fragment manager restores the existing fragment itself, so adding
        // another here would stack a duplicate.
        if (savedInstanceState == null) {
            fragment = SubscribeFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitNow()
        }
    }

    override fun onBackPressed() {
        //禁用返回键
    }

}
