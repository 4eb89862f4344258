/*
 * The catch step of the pass-dialog-tips chain; the collector is unused, so nothing is emitted in
 * place of the failure.
 */
package com.quadelin.ui.sort

import kotlinx.coroutines.flow.FlowCollector

/**
 * Any upstream failure prints its stack trace and posts the failure toast event.
 */
class PassDialogTipsErrorHandler(private val model: SortViewModel) {
    suspend operator fun invoke(collector: FlowCollector<*>, error:Throwable){
        error.printStackTrace()
        model.updateUiEffect(SortUiEvent.ToastFail())
    }
}
