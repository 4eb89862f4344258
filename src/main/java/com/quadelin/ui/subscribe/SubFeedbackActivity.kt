/*
 * Feedback screen that requires non-empty text, then confirms with a toast and closes itself one
 * second later; the back icon closes it at once.
 */
package com.quadelin.ui.subscribe

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.quadelin.base.BaseActivity
import com.quadelin.camera.R

class SubFeedbackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_feedback)

        findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.btn_post).setOnClickListener {
            val emailText = findViewById<EditText>(R.id.et_qos).text
            // A null or empty field counts as empty, shows the prompt toast and keeps the screen
            // open.
            if (emailText?.isEmpty() != false) {
                Toast.makeText(this, R.string.problem_or_suggestion, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, R.string.submitted_successfully, Toast.LENGTH_SHORT).show()
                findViewById<View>(R.id.iv_back).postDelayed({
                    finish()
                }, 1000)
            }
        }
    }
}
