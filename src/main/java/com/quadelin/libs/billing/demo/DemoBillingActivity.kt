/*
 * Shows the billing demo layout when created and adds no other behavior of its own.
 */
package com.quadelin.libs.billing.demo

import android.os.Bundle
import com.quadelin.base.BaseActivity
import com.quadelin.camera.R

class DemoBillingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demo_billing)
    }
}
