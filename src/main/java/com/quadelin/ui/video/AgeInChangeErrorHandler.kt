/*
 * On flow failure, prints the stack trace, then posts a ToastUiEffect to the model.
 */
package com.quadelin.ui.video

import kotlinx.coroutines.flow.FlowCollector

class AgeInChangeErrorHandler(
    private val model: VideoDetailViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        cause.printStackTrace()
        model.updateUiEffect(ToastUiEffect())
    }
}
