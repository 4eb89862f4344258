/*
 * Prints the error's stack trace, then posts a ToastUiEffect through the view model; the collector
 * argument is not read.
 */
package com.quadelin.ui.video

import kotlinx.coroutines.flow.FlowCollector

class MillionaireListErrorHandler(
    private val model: VideoDetailViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        error.printStackTrace()
        model.updateUiEffect(
            ToastUiEffect()
        )
    }
}
