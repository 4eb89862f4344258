package com.quadelin.ui.subscribe

import com.android.billingclient.api.h_2
import mvi.SubscribeResultType

sealed class SubscribeResult : SubscribeResultType {
    data class GetProductDetailsResult(val yearPrice: String) : SubscribeResult()

    /**
     * Nullable, so consumers must handle a result that carries no params.
     */
    data class GetSubsParamsResult(val subsParams: h_2?) : SubscribeResult()
    data class CheckSubsResult(val hasSubs: Boolean) : SubscribeResult()
}
