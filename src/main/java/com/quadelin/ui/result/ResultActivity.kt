/*
 * Hosts one ResultFragment in R.id.container and hands new intents and the back key to it. On a
 * fresh start the fragment is committed synchronously, so the field is set before onNewIntent or
 * onBackPressed can use it.
 */
package com.quadelin.ui.result

import android.content.Intent
import android.os.Bundle
import com.quadelin.base.BaseActivity
import com.quadelin.camera.R

class ResultActivity : BaseActivity() {
    private lateinit var fragment: ResultFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)
        if (savedInstanceState == null) {
            fragment = ResultFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitNow()
        } else {
            // After recreation the fragment manager has already restored the fragment
            (supportFragmentManager.findFragmentById(R.id.container) as? ResultFragment)?.let {
                fragment = it
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A null intent returns early and leaves the shown result unchanged.
        fragment.resetResultData(intent ?: return)
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity by itself; the fragment decides
        // what happens.
        fragment.clickBack()
    }
}
