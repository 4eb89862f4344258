/*
 * Hosts RetainFragment in the layout container and ignores the back key, so the user leaves
 * through the fragment's own buttons.
 */
package com.quadelin.ui.retain

import android.os.Bundle
import com.quadelin.base.BaseActivity
import com.quadelin.camera.R

class RetainActivity : BaseActivity() {
    private lateinit var fragment: RetainFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retain)
        // Add the fragment only on first creation, because after recreation the fragment manager
        // restores it and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            fragment = RetainFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitNow()
        }
    }

    override fun onBackPressed() {
        // 屏蔽返回键
    }

}
