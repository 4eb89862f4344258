/*
 * Shows a retention subscription screen that talks to BillingViewModel in both directions. Actions
 * go in through sendAction, and results come back on uiEffect. On view creation, initData reads
 * the launch entrance and stored country, then asks for products and logs a view event tagged
 * retain1 or retain2. The buy button sends a purchase action. A later params result launches
 * Google Play billing through AppState, and a one-shot listener then reports the subscription
 * state to updateSubs. updateSubs shows a toast and, on success, starts MainActivity. initData
 * runs before initEvent, so country is set before any click can read it.
 */
package com.quadelin.ui.retain

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import analytics.Analytics
import app.toggle.AppState
import org.greenrobot.eventbus.EventBus
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.BillingFlowParams
import com.google.gson.internal.c
import com.quadelin.App
import com.quadelin.base.BaseFragment
import com.quadelin.camera.R
import com.quadelin.databinding.FragmentRetainBinding
import com.quadelin.ui.MainActivity
import com.quadelin.ui.subscribe.BillingViewModel
import com.quadelin.ui.subscribe.SubAction
import com.quadelin.ui.subscribe.SubscribeResult
import com.quadelin.util.LogUtil
import events.EventMessage
import kotlinx.coroutines.flow.collectLatest

class RetainFragment : BaseFragment() {
    /**
     * This view model is scoped to the fragment, so it survives configuration changes along with
     * its pending effects.
     */
    private val viewModel: BillingViewModel by viewModels()
    private lateinit var binding: FragmentRetainBinding


    /**
     * Holds the host intent's "entrance" extra. A value starting with "pre" or "launch" tags
     * analytics as retain1. Anything else, including null, tags it as retain2, and "internal"
     * stops finish() from closing the activity.
     */
    private var mEntrance: String? = null
    private var isLaunchBillingFlow = false
    /**
     * This is a lateinit value set only in initData, and clickBuy reads it. A missing preference
     * key gives the text "null", which is passed on as the country.
     */
    private lateinit var country: String

    override suspend fun collectUiEffect() {
        // collectLatest cancels an unfinished handler when a newer effect arrives. Effect types
        // not listed here are ignored.
        viewModel.uiEffect.collectLatest {
            when (it) {
                is SubscribeResult.CheckSubsResult -> {
                    // 查询是否已经订阅成功的回调
                    updateSubs(it.hasSubs)
                }
                is SubscribeResult.GetSubsParamsResult -> {
                    // 获取订阅参数的回调
                    openGooglePlayBilling(it.subsParams)
                }
                is SubscribeResult.GetProductDetailsResult -> {
                    // 获取商品详情的回调
                    updateProductPrice(it.yearPrice)
                }
                else -> Unit
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRetainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initEvent()
    }

    private fun initData() {
        // With no activity or no extra, mEntrance stays null and the retain2 branch applies.
        activity?.intent?.let { mEntrance = it.getStringExtra("entrance") }
        val sp = PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getApp())
        country = sp.getString("ip_country_key", "null").toString()
        // 发射商品事件
        viewModel.sendAction(SubAction.LoadProductsAction())
        // 发送订阅页面开始显示的事件
        viewModel.sendAction(SubAction.StartAction)
        // For example, an entrance of "launch_home" logs retain1 and "settings" logs retain2.
        // clickBuy writes the same rule inverted, so the two places must change together.
        if (null != mEntrance && (mEntrance!!.startsWith("pre") || mEntrance!!.startsWith("launch"))) {
            firebase("vip_view", "retain1")
            c.reportVipView(requireContext(), "retain1", country)
        } else {
            firebase("vip_view", "retain2")
            c.reportVipView(requireContext(), "retain2", country)
        }
        otherOptionsCloseIcon()
    }

    private fun initEvent() {
        binding.ivClose.setOnClickListener {
            EventBus.getDefault().post(EventMessage())
            requireActivity().finish()
        }
        binding.ctlForFree.setOnClickListener {
            clickBuy()
        }
    }

    private fun updateProductPrice(yearPrice: String) {
        LogUtil.log(TAG, "更新价格前，买量=${c.b.isNotEmpty() || c.a}")
        binding.tvTip2.text = getText(R.string.subscription_buy_3)
    }

    private fun otherOptionsCloseIcon() {
        // The icon alpha is 0.1 when c.b is non-empty or c.a is true, otherwise 0.3.
        // updateProductPrice logs the same condition.
        if (c.b.isNotEmpty() || c.a) {
            binding.ivClose.alpha = 0.1f
        } else {
            binding.ivClose.alpha = 0.3f
        }

    }

    private fun openGooglePlayBilling(subsParams: BillingFlowParams?) {
        // With null params, the method only logs and returns, leaving the screen unchanged so the
        // user can tap buy again.
        if (subsParams == null) {
            LogUtil.log("SubscribeFragment", "无法获取到进行订阅的商品信息")
            return
        }
        // 允许用户订阅
        val activity = requireActivity()
        val res = AppState.launchBillingFlow(activity, subsParams)
        // A result of 0 installs a listener that first clears itself, so it fires once per launch.
        // It then ignores billingResult and list and passes AppState.isSubscribed to updateSubs.
        if (res == 0) {
            LogUtil.log("SubscribeFragment", "启动订阅界面成功")
            // 注册订阅结果的监听器
            AppState.purchaseListener = PurchasesUpdatedListener { billingResult, list ->
                AppState.purchaseListener = null
                val isSubs = AppState.isSubscribed
                updateSubs(isSubs)
            }
        }
    }

    /**
     * Both the CheckSubsResult effect and the purchase listener call this. Any false value shows
     * the failure toast.
     */
    private fun updateSubs(isSubs: Boolean) {
        if (isSubs) {
            c.reportSubscribe(requireContext())
            Toast.makeText(
                App.AppUtils.getApp(),
                R.string.buy_success,
                Toast.LENGTH_SHORT
            ).show()
            val context = requireContext()
            Intent().apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                setClass(context, MainActivity::class.java)
                context.startActivity(this)
            }
        } else {
            Toast.makeText(
                App.AppUtils.getApp(),
                R.string.buy_fail,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        const val TAG = "RetainFragment"
    }


    /**
     * With entrance "internal", this only logs and keeps the activity open. Otherwise it posts an
     * EventMessage and finishes, as the close button does.
     */
    fun finish() {
        LogUtil.log(TAG, " finish ")
        if(mEntrance != "internal") {
            EventBus.getDefault().post(EventMessage())
            requireActivity().finish()
        }
    }


    private fun clickBuy() {
        viewModel.sendAction(SubAction.PurchaseAction())
        // The purchase action is sent first, then the click event is logged. Null or unmatched
        // prefixes give retain2.
        if (null == mEntrance || !mEntrance!!.startsWith("pre") && !mEntrance!!.startsWith("launch")) {
            firebase("vip_click", "retain2")
            c.reportVipClick(requireContext(), "retain2", country)
        } else {
            firebase("vip_click", "retain1")
            c.reportVipClick(requireContext(), "retain1", country)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.log(TAG, "onResume $isLaunchBillingFlow")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Sends one analytics event named key, with a single content_id parameter holding type.
     */
    fun firebase(key: String, type: String) {
        var map = LinkedHashMap<String, Any>()
        map["content_id"] = type
        Analytics.logEvent(key, map)
    }
}
