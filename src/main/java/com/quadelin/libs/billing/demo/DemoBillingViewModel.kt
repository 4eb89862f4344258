/*
 * Handles DemoBillingAction requests by querying AppState on the IO dispatcher and posting each
 * outcome as a BillingResult effect for the fragment. A purchase queries the products and takes
 * the last one with the wanted id. It then keeps the offers matching a tag, picks the offer with
 * the cheapest pricing phase and builds BillingFlowParams. Nothing is cached, so every action
 * issues a fresh query.
 */
package com.quadelin.libs.billing.demo

import androidx.lifecycle.viewModelScope
import app.toggle.AppState
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.quadelin.base.BaseViewModel
import com.quadelin.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DemoBillingViewModel : BaseViewModel<BillingEvent, BillingResult, DemoBillingAction>(BillingEvent.Default) {

    /**
     * 构建唤起购买流程的参数
     */
    private fun billingFlowParamsBuilder(productDetails: ProductDetails, offerToken: String): BillingFlowParams {
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
        ).build()
    }

    /**
     * @param productDetailsList 商品
     * @param productId 想要购买的商品 id
     * 用于购买。构建唤起购买流程的参数，里面包含了用户试图购买的商品信息
     */
    private fun buyBasePlans(productDetailsList: List<ProductDetails>?, productId: String) {
        // Always ends by posting GetSubsParamsResult, with null params when the product is
        // missing, and the fragment only logs that case.
        LogUtil.log(TAG, "productDetailsList size = ${productDetailsList?.size}")
        // 获取最后一个匹配 productId 的商品信息
        val productDetails = productDetailsList?.let {
            // With findLast, if several entries share the id, the one later in the list is used.
            it.findLast { productDetails ->
                productDetails.productId == productId
            }
        }
        // leastPricedOfferToken always returns a string, so the token is null only when
        // productDetails or its subscriptionOfferDetails is null.
        val productOfferToken = productDetails?.subscriptionOfferDetails?.
            retrieveEligibleOffers("")?.leastPricedOfferToken()
        // 商品有关的参数构造完成后再构造购买相关的参数
        val params = productOfferToken?.let { token ->
            productDetails?.let { billingFlowParamsBuilder(it, token) }
        }
        // 最后的所有参数构建完成后，通知 UI 层，调用 Google 结算 SDK 进行订阅
        updateUiEffect(BillingResult.GetSubsParamsResult(params))
        if (productDetails == null) {
            LogUtil.log(TAG, "找不到对应的商品信息")
        }
    }

    private fun checkIsPurchased() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = AppState.queryPurchases()
            // Yields true if at least one purchase has state 1; an empty list yields false.
            val hasSubs = result.purchasesList.any {
                it.purchaseState == 1
            }
            LogUtil.log(TAG, "是否为订阅用户=${hasSubs}")
            updateUiEffect(BillingResult.CheckSubsResult(hasSubs))
        }
    }

    /**
     * 查询订阅商品信息，并构建对应商品的购买参数
     * @param productId 想要购买的商品 id
     */
    private fun getSubsParams(productId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // 查询商品信息
            val result = AppState.queryProductDetails(AppState.SUBS)
            // Product details are queried again here instead of being reused from
            // queryProductDetails, so Buy works without a prior query.
            buyBasePlans(result.productDetailsList, productId)
        }
    }

    /**
     * 从所有优惠中找出价格最低的优惠的 offerToken
     */
    private fun List<ProductDetails.SubscriptionOfferDetails>.leastPricedOfferToken(): String {
        var offerToken = String()
        if (isNotEmpty()) {
            // Every pricing phase of every offer is compared, so an offer wins by its cheapest
            // phase. For offers A [0, 9990000] and B [4990000], A's token is picked because 0 <
            // 4990000.
            var lowestPrice = Long.MAX_VALUE
            for (offer in this) {
                for (price in offer.pricingPhases.pricingPhaseList) {
                    // Strict less-than keeps the first offer found when two phases tie.
                    if (price.priceAmountMicros < lowestPrice) {
                        lowestPrice = price.priceAmountMicros
                        offerToken = offer.offerToken
                    }
                }
            }
        }
        return offerToken
    }

    /**
     * 查询商品信息
     */
    private fun queryProductDetails() {
        LogUtil.log(TAG, "queryProductDetails")
        viewModelScope.launch(Dispatchers.IO) {
            val productDetailsResult = AppState.queryProductDetails(AppState.SUBS)
            LogUtil.log(TAG, "ProductDetails result = ${productDetailsResult}")
            // The whole result is forwarded, and the fragment chooses which product to show.
            updateUiEffect(BillingResult.GetProductDetailsResult(productDetailsResult))
        }
    }

    /**
     * 筛选出带有指定标签的优惠
     */
    private fun List<ProductDetails.SubscriptionOfferDetails>.retrieveEligibleOffers(
        tag: String
    ): List<ProductDetails.SubscriptionOfferDetails> {
        val eligibleOffers = emptyList<ProductDetails.SubscriptionOfferDetails>().toMutableList()
        forEach { offerDetails ->
            if (offerDetails.offerTags.contains(tag)) {
                eligibleOffers.add(offerDetails)
            }
        }
        return eligibleOffers
    }

    companion object {
        const val TAG = "DemoBillingViewModel"
    }

    override suspend fun handleAction(action: DemoBillingAction) {
        // Each branch only launches a coroutine and returns, so handleAction does not wait for the
        // query to finish.
        when (action) {
            is DemoBillingAction.BuyBasePlan -> getSubsParams(action.productId)
            is DemoBillingAction.CheckPurchased -> checkIsPurchased()
            is DemoBillingAction.QueryProductDetails -> queryProductDetails()
        }
    }
}
