/*
 * Shows a loading layout as a dialog fragment with no title bar and a transparent style. onCreate
 * sets the style, onCreateView inflates the binding, and onStart adjusts the live window so the
 * screen behind it is not darkened.
 */
package com.quadelin.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.quadelin.camera.R
import com.quadelin.databinding.DialogLoadingBinding

class LoadingDialog : DialogFragment() {

    private lateinit var binding: DialogLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the style is not applied.
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLoadingBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                val windowParams = window.attributes
                // The dim flag is set but with an amount of zero, so the content behind the dialog
                // stays undimmed.
                windowParams.dimAmount = 0.0f
                windowParams.flags =
                    windowParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                window.attributes = windowParams
            }
        }
    }
}
