/*
 * On a flow error, prints the stack trace, then passes a new SortUiEvent.ToastFail to the view
 * model's updateUiEffect.
 */
package com.quadelin.ui.sort

import kotlinx.coroutines.flow.FlowCollector

class WearStyleListErrorHandler(private val viewModel: SortViewModel) {
    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        error.printStackTrace()
        viewModel.updateUiEffect(SortUiEvent.ToastFail())
    }
}
