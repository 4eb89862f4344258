/*
 * Takes a collector and a nullable cause; its body performs no action.
 */
package com.quadelin.ui.video

import kotlinx.coroutines.flow.FlowCollector

class LivesListOnCompletion {

    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
    }
}
