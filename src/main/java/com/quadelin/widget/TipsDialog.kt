/*
 * Shows a tips layout as a dialog fragment whose button closes it. The binding is inflated in
 * onCreateView, and the click listener is set in onViewCreated once the views exist.
 */
package com.quadelin.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quadelin.databinding.DialogTipsBinding

class TipsDialog : DialogFragment() {

    private lateinit var binding: DialogTipsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTipsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnIKnow.setOnClickListener {
            dismiss()
        }
    }
}
