/*
 * Sealed set of billing outcomes: a purchase update, product details, the flow parameters for
 * buying a subscription, or whether a subscription is valid. Each subtype wraps one outcome so a
 * subscriber can branch on the type.
 */
package com.quadelin.libs.billing.demo

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import mvi.SubscribeResultType

sealed class BillingResult: SubscribeResultType {

    /**
     * 结果 购买更新（购买列表始终为空）
     */
    class PurchasesUpdateResult : BillingResult() {
        /** The purchases the update carries: none, as the list is always empty. */
        val purchases: List<Purchase>? = null

        /**
         * No instance of this class holds any state, so any two are equal. hashCode returns a
         * fixed 0 so that equal instances hash alike.
         */
        override fun equals(other: Any?): Boolean = this === other || other is PurchasesUpdateResult

        override fun hashCode(): Int = 0

        override fun toString(): String = "PurchasesUpdateResult(purchaseList=null)"
    }

    /**
     * 结果 获取产品详情
     */
    data class GetProductDetailsResult(val productDetails: ProductDetailsResult?): BillingResult()

    /**
     * 结果 获取购买订阅参数
     */
    data class GetSubsParamsResult(val subsParams: BillingFlowParams?): BillingResult()

    /**
     * 检查订阅是否有效
     */
    data class CheckSubsResult(val hasSubs: Boolean): BillingResult()

}
