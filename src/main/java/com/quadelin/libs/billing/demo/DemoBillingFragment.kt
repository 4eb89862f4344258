/*
 * Drives the billing demo screen. Each button sends a DemoBillingAction to DemoBillingViewModel,
 * which answers with BillingResult effects. collectUiEffect routes those effects to text updates
 * or to launching the purchase flow. The binding is shared by all handlers and is only assigned in
 * onCreateView, so effects must not be handled before the view exists. The subscription check and
 * a successful purchase both write to tvSubs, so whichever arrives last is shown.
 */
package com.quadelin.libs.billing.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.toggle.AppState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.quadelin.base.BaseFragment
import com.quadelin.databinding.FragmentDemoBillingBinding
import com.quadelin.util.LogUtil
import kotlinx.coroutines.flow.collect

class DemoBillingFragment : BaseFragment() {

    private val viewModel: DemoBillingViewModel by viewModels()
    private lateinit var binding: FragmentDemoBillingBinding

    /**
     * 监听购买流程中的各种结果
     */
    override suspend fun collectUiEffect() {
        // Effects are handled one at a time in arrival order, and every branch touches binding.
        viewModel.uiEffect.collect { uiEvent ->
            when (uiEvent) {
                // 收到购买界面参数
                is BillingResult.GetSubsParamsResult -> {
                    openGooglePlayBilling(uiEvent.subsParams)
                }
                // 展示商品信息
                is BillingResult.GetProductDetailsResult -> {
                    showProductDetails(uiEvent.productDetails)
                }
                // 购买结果回调
                is BillingResult.PurchasesUpdateResult -> {
                    onPurchasesUpdateResult(uiEvent.purchases)
                }
                // 检查是否为已经购买用户
                is BillingResult.CheckSubsResult -> {
                    binding.tvSubs.text = "是否订阅用户：${uiEvent.hasSubs}"
                }

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDemoBillingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click handlers are method references that take a View, matching the listener's
        // single parameter.
        binding.btnProduct.setOnClickListener(::onQueryProductClick)
        binding.btnSubs.setOnClickListener(::onCheckPurchaseClick)
        binding.btnBuy.setOnClickListener(::onSubscribeClick)
    }

    /**
     * Only the first product in the list is shown, as its raw toString; a null result or null list
     * leaves the previous text in place.
     */
    private fun showProductDetails(productDetailsResult: ProductDetailsResult?) {
        if (productDetailsResult == null) return
        val detail = productDetailsResult.productDetailsList
        if (detail == null) return
        detail.firstOrNull()?.let {
            binding.tvProduct.text = it.toString()
        }
    }

    private fun openGooglePlayBilling(params: BillingFlowParams?) {
        if (params == null) {
            LogUtil.log(TAG, "无法获取到进行订阅的商品信息")
            return
        }
        // The returned code is only compared with OK; any other code is neither logged nor shown.
        val result = AppState.launchBillingFlow(requireActivity(), params)
        if (result == BillingClient.BillingResponseCode.OK) {
            LogUtil.log(TAG, "启动订阅界面成功")
        }
    }

    private fun onPurchasesUpdateResult(purchases: List<Purchase>?) {
        purchases?.forEach {
            // Only purchaseState 1 updates the UI; every other state falls through the when with
            // no effect.
            when (it.purchaseState) {
                1 -> {
                    LogUtil.log(TAG, "订阅成功")
                    binding.tvSubs.text = "订阅成功"
                }
            }
        }
    }

    // 知晓用户当前是否为订阅用户
    private fun onCheckPurchaseClick(view: View) {
        viewModel.sendAction(DemoBillingAction.CheckPurchased)
    }

    // 获取商品信息
    private fun onQueryProductClick(view: View) {
        viewModel.sendAction(DemoBillingAction.QueryProductDetails)
    }

    // 购买指定商品
    private fun onSubscribeClick(view: View) {
        // Passes the same id as BuyBasePlan's default, so dropping the argument would not change
        // the purchase.
        viewModel.sendAction(DemoBillingAction.BuyBasePlan("perface.year.withtrial"))
    }

    companion object {
        const val TAG = "DemoBillingFragment"
    }
}
