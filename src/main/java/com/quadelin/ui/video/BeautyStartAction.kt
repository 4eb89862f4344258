package com.quadelin.ui.video

import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes no constructor arguments and touches no state.
 */
class BeautyStartAction {
    // Nothing to do when the flow starts.
    suspend operator fun invoke(collector: FlowCollector<*>) {}
}
