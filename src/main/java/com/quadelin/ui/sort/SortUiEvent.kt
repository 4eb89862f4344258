/*
 * One-shot results for the sort screen: a failure toast message or a subscription check outcome.
 */
package com.quadelin.ui.sort

import mvi.SubscribeResultType

sealed class SortUiEvent : SubscribeResultType {
    data class ToastFail(val toast: String = "get data fail") : SortUiEvent()
    data class CheckSubsResult(val hasSubs: Boolean) : SortUiEvent()
}
