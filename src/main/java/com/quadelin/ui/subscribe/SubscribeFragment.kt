/*
 * Drives the subscription paywall: on view creation it reads the entrance extra, records a view
 * event, loops a muted background video and asks BillingViewModel to start and then load products.
 * The view model answers through uiEffect, collected in collectUiEffect, with a year price for the
 * price text, billing params that launch the Play billing flow, or a subscription check result.
 * Tapping unlock sends a PurchaseAction, and a one-shot purchase listener later passes
 * AppState.isSubscribed to updateSubs. Closing routes by entrance and by c.b and c.a to
 * RetainActivity or an EventBus message before finishing the activity.
 */
package com.quadelin.ui.subscribe

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.BillingFlowParams
import com.google.gson.internal.c
import com.quadelin.App
import com.quadelin.base.BaseFragment
import com.quadelin.camera.R
import com.quadelin.control.AppRunTaskControl
import com.quadelin.databinding.FragmentSubscribeBinding
import com.quadelin.ui.MainActivity
import com.quadelin.ui.retain.RetainActivity
import com.quadelin.util.LogUtil

import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.EventBus

import analytics.Analytics
import app.toggle.AppState
import events.EventMessage

class SubscribeFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read by every view helper, so none of them may run before it.
     */
    private lateinit var binding: FragmentSubscribeBinding
    private val viewModel: BillingViewModel by viewModels()

    /**
     * Filled from the activity intent in initData and defaulted there; later code dereferences it
     * with !!, so initData must run first.
     */
    private var mEntrance: String? = null
    /**
     * Read from default preferences in initData; when the key is missing the string "null" is
     * stored and passed to reporting as is.
     */
    private lateinit var country: String

    /**
     * Attached to rcvImgs in initData and cleared in onDestroy.
     */
    private var funScrollAdapter: FunScrollAdapter? = FunScrollAdapter()


    companion object {
        const val TAG = "SubscribeFragment"

        @JvmStatic
        fun newInstance() = SubscribeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubscribeBinding.inflate(
            layoutInflater, container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.log(
            TAG,
            "isInside = ${AppRunTaskControl.currentTask == AppRunTaskControl.AppRunTask.INSIDE}"
        )
        // initData runs before initEvent because the click handlers read mEntrance and country set
        // there.
        initData()
        initEvent()
    }

    private fun initData() {
        //根据不同入口点做不同的处理
        activity?.intent?.let {
            mEntrance = it.getStringExtra("entrance")
        }
        // A missing or empty extra becomes "internal", which finish() treats as needing no
        // follow-up screen.
        if (mEntrance.isNullOrEmpty()) {
            mEntrance = "internal"
        }
        LogUtil.log(TAG, "mEntrance = $mEntrance")

        // Marks in default preferences that this page was shown; apply writes asynchronously.
        val editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
        editor.putBoolean("current_show_grade_key", true)
        editor.apply()

        country =
            PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("ip_country_key", "null").toString()

        // Entrances starting with "pre" or "launch" are tagged vip1 and all others, including
        // "internal", vip2; for example "prefs" gives vip1 and "settings" gives vip2.
        if (mEntrance!!.startsWith("pre") || mEntrance!!.startsWith("launch")) {
            firebase("vip_view", "vip1")
            c.reportVipView(requireContext(), "vip1", country)
        } else {
            firebase("vip_view", "vip2")
            c.reportVipView(requireContext(), "vip2", country)
        }

        // StartAction goes first; LoadProductsAction is sent last, after the views are configured.
        viewModel.sendAction(SubAction.StartAction)

        // Plays a bundled raw resource through an android.resource URI built from the package name
        // and the resource id.
        binding.videoView.setVideoURI(
            Uri.parse(
                "android.resource://" + requireContext().packageName + "/" + R.raw.vip_left_bg
            )
        )
        // On a playback error the video is stopped and true is returned, marking the error handled
        // so VideoView shows no error dialog.
        binding.videoView.setOnErrorListener { mp, what, extra ->
            stopVideo()
            true
        }
        // Once prepared the clip loops without sound; playback itself is started in onResume.
        binding.videoView.setOnPreparedListener {
            it.isLooping = true
            it.setVolume(0f, 0f)
        }
        binding.rcvImgs.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvImgs.adapter = funScrollAdapter

        otherOptionsCloseIcon()

        viewModel.sendAction(SubAction.LoadProductsAction())
    }

    /**
     * Alpha is 0.1 when c.b is non-empty or c.a is true, otherwise 0.3; the same condition also
     * drives finish() and the price log.
     */
    private fun otherOptionsCloseIcon() {
        // 买量用户的关闭按钮更淡
        if (c.b.isNotEmpty() || c.a) {
            binding.ivClose.alpha = 0.1f
        } else {
            binding.ivClose.alpha = 0.3f
        }
    }

    private fun pauseVideo() {
        binding.videoView.pause()
    }

    private fun startVideo() {
        binding.videoView.start()
    }

    private fun stopVideo() {
        binding.videoView.stopPlayback()
    }

    private fun initEvent() {

        binding.ivClose.setOnClickListener {  //订阅页
            // Calls this fragment's finish(), not the activity's, so the entrance routing runs.
            finish()
        }

        binding.userProtocol.setOnClickListener {
            val uri = Uri.parse("https://legal.example/user-protocol")
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri

            // resolveActivity checks that some app handles VIEW for the link; with no match the
            // tap does nothing, and the chooser gets an empty title.
            val resolveInfo = intent.resolveActivity(requireContext().packageManager)
            if (resolveInfo != null) {
                requireContext().startActivity(Intent.createChooser(intent, ""))
            }
        }

        // Same flow as the user protocol link, with the privacy policy address.
        binding.privacyPolicy.setOnClickListener {
            val uri = Uri.parse("https://legal.example/privacy-policy")
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri

            val resolveInfo = intent.resolveActivity(requireContext().packageManager)
            if (resolveInfo != null) {
                requireContext().startActivity(Intent.createChooser(intent, ""))
            }
        }
        binding.tvReview.setOnClickListener {
            SubManagerActivity.openSubscriptionPage()
        }

        binding.ctlBtnUnlock.setOnClickListener {
            // Logs vip_click with the same vip1/vip2 split as vip_view, then starts the purchase.
            if (mEntrance!!.startsWith("pre") || mEntrance!!.startsWith("launch")) {
                firebase("vip_click", "vip1")
                c.reportVipClick(requireContext(), "vip1", country)
            } else {
                firebase("vip_click", "vip2")
                c.reportVipClick(requireContext(), "vip2", country)
            }
            clickBuy()
        }
    }


    private fun clickBuy() {
        // Each tap sends a new PurchaseAction carrying its fixed product id; the
        // GetSubsParamsResult that follows is handled in collectUiEffect.
        viewModel.sendAction(SubAction.PurchaseAction())
    }


    override suspend fun collectUiEffect() {
        // collectLatest would cancel a running handler when a newer effect arrives, but all three
        // handlers here are plain calls, so each finishes first; any other result type is ignored.
        viewModel.uiEffect.collectLatest {
            when (it) {
                is SubscribeResult.CheckSubsResult -> {
                    updateSubs(it.hasSubs)
                }

                is SubscribeResult.GetSubsParamsResult -> {
                    openGooglePlayBilling(it.subsParams)
                }

                is SubscribeResult.GetProductDetailsResult -> {
                    updateProductPrice(it.yearPrice)
                }

                else -> {}
            }

        }
    }


    private fun openGooglePlayBilling(subsParams: BillingFlowParams?) {

        // With null params it only logs and returns, so no billing sheet opens.
        if (subsParams == null) {
            LogUtil.log(TAG, "\u65e0\u6cd5\u83b7\u53d6\u5230\u8fdb\u884c\u8ba2\u9605\u7684\u5546\u54c1\u4fe1\u606f")
            return
        }
        // launchBillingFlow returns a response code; only OK installs the listener, and for any
        // other code nothing further happens.
        val result = AppState.launchBillingFlow(
            requireActivity(), subsParams
        )
        if (result == BillingClient.BillingResponseCode.OK) {
            LogUtil.log(TAG, "\u542f\u52a8\u8ba2\u9605\u754c\u9762\u6210\u529f")
            // The listener clears itself on its first callback, so it fires once per launch;
            // success is taken from AppState.isSubscribed, and billingResult and list are not
            // read.
            AppState.purchaseListener =
                PurchasesUpdatedListener { billingResult: BillingResult, list: MutableList<Purchase>? ->
                    AppState.purchaseListener = null
                    updateSubs(AppState.isSubscribed)
                }
        }
    }

    //CheckSubResult
    private fun updateSubs(success: Boolean) {
        // Success shows a toast and opens MainActivity after c.reportSubscribe. Failure only shows a
        // toast and keeps this page open.
        if (success) {
            c.reportSubscribe(requireContext())

            // The toast uses the application context, so it does not depend on this fragment's
            // lifetime.
            Toast.makeText(App.instance, R.string.buy_success, Toast.LENGTH_SHORT).show()
            val activity = requireContext()
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.setClass(activity, MainActivity::class.java)
            activity.startActivity(intent)

        } else {
            Toast.makeText(App.instance, R.string.buy_fail, Toast.LENGTH_SHORT).show()
        }
    }

    //GetProductDetailsResult
    private fun updateProductPrice(yearPrice: String) {
        // Logs the same c.b and c.a condition used for the close icon before the price is shown.
        LogUtil.log(
            TAG,
            "\u66f4\u65b0\u4ef7\u683c\u524d\uff0c\u4e70\u91cf=${c.b.isNotEmpty() || c.a}"
        )

        // The string resource is the format pattern and yearPrice is inserted at its placeholder.
        binding.tvYear.text = String.format(getString(R.string.subscription_nature_1), yearPrice)
    }


    fun finish() {
        LogUtil.log(TAG, " finish ")
        // From "internal" the activity just finishes. From any other entrance, if c.b is non-empty
        // or c.a is true, RetainActivity opens with the same entrance, for example "launch" with
        // c.a true; otherwise an empty EventMessage goes to the default EventBus. The activity
        // finishes in every case.
        if (mEntrance != "internal") {
            if (c.b.isNotEmpty() || c.a) {
                val intent = Intent()
                intent.setClass(
                    requireContext(), RetainActivity::class.java
                ).putExtra("entrance", mEntrance.toString())
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing RetainActivity in the task by
                // clearing the activities above it.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                requireContext().startActivity(intent)
            } else {
                EventBus.getDefault().post(EventMessage())
            }
        }
        requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()
        // The video runs only while resumed: started here and paused in onPause.
        startVideo()
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and clears the adapter when the fragment is destroyed.
        stopVideo()
        funScrollAdapter?.onClear()
    }

    /**
     * Sends an Analytics event named key with a single content_id parameter set to type; for
     * example firebase("vip_view", "vip1") logs vip_view with content_id vip1.
     */
    fun firebase(key: String, type: String) {
        val params = mutableMapOf<String, String>()
        params["content_id"] = type
        Analytics.logEvent(key, params)
    }
}
