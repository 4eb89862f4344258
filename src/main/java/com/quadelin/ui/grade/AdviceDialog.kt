/*
 * Shows a titleless, transparent dialog with four checkable advice options, a close icon and a
 * send label, and both the close icon and the send label dismiss it. Each option's click runs
 * check(), which keeps btnView and tvSend's clickability in step with whether any option is
 * checked.
 */
package com.quadelin.ui.grade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.quadelin.camera.R
import com.quadelin.databinding.DialogGradeAdviceBinding

class AdviceDialog : DialogFragment() {

    private lateinit var binding: DialogGradeAdviceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = DialogGradeAdviceBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The close icon is drawn at 20% opacity.
        binding.ivClose.alpha = 0.2f
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvSend.setOnClickListener {
            dismiss()
        }

        binding.ivAdvice1.setOnClickListener {
            check()
        }
        binding.ivAdvice2.setOnClickListener {
            check()
        }
        binding.ivAdvice3.setOnClickListener {
            check()
        }
        binding.ivAdvice4.setOnClickListener {
            check()
        }
    }


    fun check() {
        // All four checked states are read again on each click, so only the current selection
        // counts: unchecking the last checked option shows btnView again and makes tvSend
        // unclickable.
        if (binding.ivAdvice1.isChecked || binding.ivAdvice2.isChecked || binding.ivAdvice3.isChecked || binding.ivAdvice4.isChecked) {
            binding.btnView.visibility = View.INVISIBLE
            binding.tvSend.isClickable = true
        } else {
            binding.btnView.visibility = View.VISIBLE
            binding.tvSend.isClickable = false
        }
    }

}
