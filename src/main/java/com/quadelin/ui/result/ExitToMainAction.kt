/*
 * Implements the function type () -> Unit, so it can be passed wherever a plain callback is
 * expected. It reads the host activity from the fragment only when invoked, so the fragment must
 * be attached by then.
 */
package com.quadelin.ui.result

import android.content.Intent
import com.quadelin.control.AppRunTaskControl
import com.quadelin.ui.MainActivity

// Starts MainActivity first when AppRunTaskControl asks for it, then closes the result screen
class ExitToMainAction(private val fragment: ResultFragment) : () -> Unit {
    override fun invoke() {
        if (AppRunTaskControl.isPreTask()) {
            fragment.let {
                it.requireActivity().apply activity@{
                    val intent = Intent().apply {
                        // CLEAR_TASK needs NEW_TASK; together they clear the task MainActivity
                        // would join before starting it.
                        this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        setClass(this@activity, MainActivity::class.java)
                    }
                    startActivity(intent)
                }
            }
        }
        fragment.requireActivity().finish()
    }
}
