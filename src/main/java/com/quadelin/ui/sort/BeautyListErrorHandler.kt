/*
 * Prints the exception's stack trace, then passes SortUiEvent.ToastFail to the view model's
 * updateUiEffect.
 */
package com.quadelin.ui.sort

class BeautyListErrorHandler(private val viewModel: SortViewModel) {
    suspend operator fun invoke(flow: Any?, exception: Throwable) {
        exception.printStackTrace()
        viewModel.updateUiEffect(SortUiEvent.ToastFail())
    }
}
