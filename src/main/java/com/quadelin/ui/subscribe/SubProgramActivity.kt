/*
 * Shows a static page whose back icon closes the activity and whose content text scrolls inside
 * its own TextView through ScrollingMovementMethod, so long text needs no outer ScrollView.
 */
package com.quadelin.ui.subscribe

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.quadelin.camera.R

class SubProgramActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_program)

        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_content).movementMethod = ScrollingMovementMethod.getInstance()
    }
}
