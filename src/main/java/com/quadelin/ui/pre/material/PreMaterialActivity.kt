/*
 * Hosts PreMaterialFragment in this layout's container.
 */
package com.quadelin.ui.pre.material

import android.os.Bundle
import com.quadelin.base.BaseActivity
import com.quadelin.camera.R

class PreMaterialActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_material)
        // The fragment is added only on a fresh start, so a restored one is kept rather than
        // replaced.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PreMaterialFragment())
                .commitNow()
        }
    }

}
