/*
 * Subscription management screen. Its controls open the question and feedback screens, copy the
 * contact email, or log a cancellation event and open the store's subscription-management page.
 * openSubscriptionPage sits in the companion object and uses only the application context, so it
 * can be called without this activity.
 */
package com.quadelin.ui.subscribe

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import analytics.Analytics
import com.quadelin.App
import com.quadelin.base.BaseActivity
import com.quadelin.camera.R
import com.quadelin.databinding.ActivitySubManagerBinding

class SubManagerActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any click listener can use it.
     */
    private lateinit var binding: ActivitySubManagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ctlQuestion.setOnClickListener {
            startActivity(Intent(this, SubProgramActivity::class.java))
        }
        binding.ctlFeedback.setOnClickListener {
            startActivity(Intent(this, SubFeedbackActivity::class.java))
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.btnCancel.setOnClickListener {
            clickCancelSub()
        }
        binding.tvCopy.setOnClickListener {
            clickCopy()
        }
    }

    /**
     * The analytics event is logged first, so it is recorded even when no store page can be
     * opened.
     */
    private fun clickCancelSub() {
        Analytics.logEvent(
            "cancel_subscription",
            mutableMapOf()
        )
        openSubscriptionPage()
    }

    /**
     * Puts the email string resource on the clipboard, labelled with the contact_email string,
     * then confirms with a toast.
     */
    private fun clickCopy() {
        //获取剪贴板管理器：
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val clipData = ClipData.newPlainText(getString(R.string.contact_email), getString(R.string.email))
        // 将ClipData内容放到系统剪贴板里。
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(this, R.string.copy_successfully, Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun openSubscriptionPage() {
            val context = App.AppUtils.getApp()
            // NEW_TASK is needed because the intent is started from the application context rather
            // than from an activity.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse(
                    "https://play.google.com/store/account/subscriptions"
                )
            }
            // 判断是否有谷歌商店
            val resolveInfo = intent.resolveActivity(context.packageManager)
            // Starting only after resolveActivity finds a handler avoids an
            // ActivityNotFoundException; if neither check finds one, nothing opens and no message
            // is shown.
            if (resolveInfo != null) {
                context.startActivity(intent)
            } else {
                intent.data = Uri.parse(
                    "https://play.google.com/store/account/subscriptions"
                )
                // 检查并启动处理该Intent的Activity
                val resolveInfo = intent.resolveActivity(context.packageManager)
                if (resolveInfo != null) {
                    context.startActivity(intent)
                }
            }
        }
    }
}
