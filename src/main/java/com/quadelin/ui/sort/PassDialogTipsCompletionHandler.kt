/*
 * The onCompletion step of the pass-dialog-tips chain; it has no effect on how that flow ends.
 */
package com.quadelin.ui.sort

import kotlinx.coroutines.flow.FlowCollector

class PassDialogTipsCompletionHandler {
    /**
     * Accepts a nullable error and does no work in either case.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable?) {
    }
}
