package com.quadelin.ui.video

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no model reference, so it cannot change view-model state.
 */
class AnimalStartAction {
    // Nothing to do when the flow starts.
    suspend operator fun invoke(collector: FlowCollector<*>) {}
}
