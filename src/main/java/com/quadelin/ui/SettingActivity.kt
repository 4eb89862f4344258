/*
 * Builds the settings screen from FragmentSettingBinding and wires four rows. Back finishes the
 * activity, the subscription row starts SubManagerActivity, and the two legal rows call
 * showWebPage with a title resource and one of the companion's URL constants.
 */
package com.quadelin.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import com.quadelin.base.BaseActivity
import com.quadelin.camera.R
import com.quadelin.databinding.DialogWebBinding
import com.quadelin.databinding.FragmentSettingBinding
import com.quadelin.databinding.WebTopIncludeBinding
import com.quadelin.ui.subscribe.SubManagerActivity

/**
 * Settings, opened from the categories page: the subscription manager, and the privacy policy and
 * the terms of use as web pages.
 */
class SettingActivity : BaseActivity() {

    private lateinit var binding: FragmentSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so its root becomes the whole content view.
        binding = FragmentSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        binding.ctlSubManager.setOnClickListener {
            startActivity(Intent(this, SubManagerActivity::class.java))
        }
        binding.ctlPrivacy.setOnClickListener { showWebPage(R.string.privacy_policy, PRIVACY_POLICY_URL) }
        binding.ctlUserProtocol.setOnClickListener { showWebPage(R.string.user_protocol, USER_PROTOCOL_URL) }
    }

    /**
     * Shows [url] in a full-screen dialog under a bar with [title] and a back button that closes it.
     */
    private fun showWebPage(@StringRes title: Int, url: String) {
        // A new dialog and new bindings are built on every tap; nothing is kept between shows.
        val dialog = Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        val web = DialogWebBinding.inflate(layoutInflater)
        // Attached to llInstructions at inflation, so the bar needs no separate addView.
        val top = WebTopIncludeBinding.inflate(layoutInflater, web.llInstructions, true)
        top.title.setText(title)
        // Back closes only this dialog; SettingActivity stays open beneath it.
        top.back.setOnClickListener { dialog.dismiss() }
        web.webView.loadUrl(url)
        dialog.setContentView(web.root)
        dialog.show()
    }

    companion object {
        const val PRIVACY_POLICY_URL = "https://legal.example/privacy-policy"
        const val USER_PROTOCOL_URL = "https://legal.example/user-protocol"
    }
}
