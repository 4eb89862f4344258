package com.quadelin.ui.video

import kotlinx.coroutines.flow.FlowCollector

/**
 * Whether cause is null or not, nothing happens here.
 */
class AgeTypeCompletionAction {
    // Nothing to do when the flow completes.
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable?) {}
}
