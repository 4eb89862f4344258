/*
 * Results the subscribe flow can emit: the yearly price as text, purchase parameters, and
 * subscription status.
 */
package com.quadelin.ui.subscribe

import com.android.billingclient.api.BillingFlowParams
import mvi.SubscribeResultType

sealed class SubscribeResult : SubscribeResultType {
    data class GetProductDetailsResult(val yearPrice: String) : SubscribeResult()

    /**
     * Nullable, so callers must check before launching a billing flow.
     */
    data class GetSubsParamsResult(val subsParams: BillingFlowParams?) : SubscribeResult()
    data class CheckSubsResult(val hasSubs: Boolean) : SubscribeResult()
}
