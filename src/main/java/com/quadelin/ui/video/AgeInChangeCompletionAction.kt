package com.quadelin.ui.video

import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores cause, so normal and failed completion behave the same.
 */
class AgeInChangeCompletionAction {
    // Nothing to do when the flow completes.
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable?) {}
}
