package com.quadelin.libs.billing.demo

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.h_2
import mvi.SubscribeResultType

sealed class BillingResult: SubscribeResultType {

    /**
     * 结果 购买更新（购买列表始终为空）
     */
    class PurchasesUpdateResult : BillingResult() {
        /**
         * Every instance equals every other one, so hashCode returns a single constant to stay
         * consistent with equals.
         */
        override fun equals(other: Any?): Boolean = this === other || other is PurchasesUpdateResult

        override fun hashCode(): Int = 0

        override fun toString(): String = "PurchasesUpdateResult(purchaseList=null)"
    }

    /**
     * 结果 获取产品详情
     */
    data class GetProductDetails(val productDetails: ProductDetails?): BillingResult()

    /**
     * 结果 获取购买订阅参数
     */
    data class GetSubsParamsResult(val subsParams: h_2?): BillingResult()

    /**
     * 检查订阅是否有效
     */
    data class CheckSubsResult(val hasSubs: Boolean): BillingResult()

}
