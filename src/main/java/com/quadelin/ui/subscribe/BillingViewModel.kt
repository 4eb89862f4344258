/*
 * Runs the billing work behind the subscribe screen. handleAction maps each SubAction to one step:
 * checking for an existing purchase, loading the displayed price, building purchase-flow
 * parameters, or recording the pass subscription. The query steps run on the IO dispatcher in
 * viewModelScope. They report back only through updateUiEffect, so results arrive later and never
 * as the return of handleAction. Building purchase parameters goes through a product lookup, offer
 * tag filtering and a lowest-price token pick, then wraps a single product entry.
 */
package com.quadelin.ui.subscribe

import androidx.lifecycle.viewModelScope
import app.toggle.AppState
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.quadelin.base.BaseViewModel
import com.quadelin.util.LogUtil
import com.quadelin.util.savePassSubscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingViewModel : BaseViewModel<SubscribeState, SubscribeResult, SubAction>(
    SubscribeState.Idle,
) {
    /**
     * Wraps one product and its chosen offer token into purchase-flow parameters with a one-item
     * product list; the token decides which offer is billed.
     */
    private fun billingFlowParamsBuilder(
        productDetails: ProductDetails,
        offerToken: String
    ): BillingFlowParams {
        val productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
        productParamsBuilder.setProductDetails(productDetails)
        productParamsBuilder.setOfferToken(offerToken)
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                productParamsBuilder.build()
            )
        ).build()
    }

    private fun buyBasePlans(
        productDetailsList: List<ProductDetails>?,
        product: String,
    ) {
        LogUtil.log(TAG, "buyBasePlans product = $product")
        LogUtil.log(TAG, "productDetailsList size = ${productDetailsList?.size}")
        // findLast means that when several entries share the product id, the last one in the list
        // is used.
        val productDetails =
            productDetailsList?.findLast { it.productId == product }
        var billingFlowParams: BillingFlowParams? = null
        // A found product always sends one GetSubsParamsResult, but its params stay null when the
        // product has no subscription offers, so the UI must handle null on this path too.
        productDetails?.let {
            it.subscriptionOfferDetails?.let { details ->
                val offerToken =
                    leastPricedOfferToken(
                        retrieveEligibleOffers(
                            details, ""
                        )
                    )
                billingFlowParams = billingFlowParamsBuilder(it, offerToken)
            }
            updateUiEffect(
                SubscribeResult.GetSubsParamsResult(subsParams = billingFlowParams)
            )
        }
        // A missing product or a null list also sends a null-params result, so every call gets
        // exactly one reply.
        if (productDetails == null) {
            updateUiEffect(
                SubscribeResult.GetSubsParamsResult(subsParams = null)
            )
            LogUtil.log(TAG, "找不到对应的商品信息")
        }
    }

    /**
     * 检查是否已经购买过
     */
    private fun checkIsPurchased() {
        viewModelScope.launch(Dispatchers.IO) {
            val purchaseResult = AppState.queryPurchases()
            val purchaseList = purchaseResult.purchasesList
            // Only PURCHASED counts, so pending purchases leave hasSubs false, and an empty list
            // gives false.
            val isPurchased = purchaseList.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            LogUtil.log(TAG, "是否为订阅用户=${isPurchased}")
            updateUiEffect(
                SubscribeResult.CheckSubsResult(hasSubs = isPurchased)
            )
        }
    }

    private fun getSubsParams(productId: String) {
        LogUtil.log(TAG, "getSubsParams product = $productId")
        viewModelScope.launch(Dispatchers.IO) {
            val productDetailsResult = AppState.queryProductDetails(AppState.SUBS)
            buyBasePlans(
                productDetailsResult.productDetailsList,
                productId,
            )
        }
    }

    /**
     * Scans every pricing phase of every offer and keeps the token of the offer that owns the
     * single cheapest phase, so a free phase wins. For example, offer A with phases of 0 and
     * 9,990,000 micros beats offer B with 4,990,000, and A's token is returned. The strict
     * comparison keeps the earlier offer on ties; with no phases the token stays empty.
     */
    private fun leastPricedOfferToken(offerDetails: List<ProductDetails.SubscriptionOfferDetails>): String {
        var offerToken = String()
        var leastPricedOffer: ProductDetails.SubscriptionOfferDetails
        var lowestPrice = Long.MAX_VALUE
        if (offerDetails.isNotEmpty()) {
            offerDetails.forEach { offerDetail ->
                offerDetail.pricingPhases.pricingPhaseList.forEach { price ->
                    if (price.priceAmountMicros < lowestPrice) {
                        lowestPrice = price.priceAmountMicros
                        leastPricedOffer = offerDetail
                        offerToken = leastPricedOffer.offerToken
                    }
                }
            }
        }
        return offerToken
    }

    private fun queryProductDetails() {
        viewModelScope.launch(Dispatchers.IO) {
            val productDetailsResult = AppState.queryProductDetails(AppState.SUBS)
            // Reads only the first offer of each product and drops its zero-priced phases. It
            // keeps the first paid phase's formatted price for products whose id contains
            // subsProductId; a later match overwrites an earlier one, and no match sends an empty
            // price.
            var passPriceAmount = String()
            productDetailsResult.productDetailsList?.forEach {
                val pricingPhase =
                    it.subscriptionOfferDetails?.get(0)
                        ?.pricingPhases?.pricingPhaseList
                val pricingPhases = pricingPhase?.filter { it2 ->
                    it2.priceAmountMicros > 0
                }
                if (!pricingPhases.isNullOrEmpty()) {
                    val formattedPrice = pricingPhases[0].formattedPrice
                    if (it.productId.contains(AppState.subsProductId)) {
                        passPriceAmount = formattedPrice
                    }
                }
            }
            updateUiEffect(SubscribeResult.GetProductDetailsResult(passPriceAmount))
        }
    }

    /**
     * Keeps, in their original order, the offers whose tag list contains the given tag.
     */
    private fun retrieveEligibleOffers(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>,
        tag: String
    ): List<ProductDetails.SubscriptionOfferDetails> {
        val eligibleOffers = emptyList<ProductDetails.SubscriptionOfferDetails>().toMutableList()
        offerDetails.forEach { offerDetail ->
            if (offerDetail.offerTags.contains(tag)) {
                eligibleOffers.add(offerDetail)
            }
        }
        return eligibleOffers
    }

    /**
     * Each branch only starts work and returns at once, and the launched coroutines report later;
     * unlisted actions are ignored.
     */
    override suspend fun handleAction(action: SubAction) {
        if (action is SubAction.InitAction) {
            this.checkIsPurchased()
            return
        } else if(action is SubAction.PurchaseAction) {
            getSubsParams(action.productId)
            return
        } else if(action is SubAction.LoadProductsAction) {
            queryProductDetails()
            return
        } else if(action is SubAction.StartAction) {
            savePassSubscribe(true)
            return
        }
    }
    
    companion object {
        const val TAG = "BillingViewModel"
    }
}
