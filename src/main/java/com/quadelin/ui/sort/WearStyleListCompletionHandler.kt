/*
 * Takes the collector and the completion cause, or null, and does nothing with either.
 */
package com.quadelin.ui.sort

import kotlinx.coroutines.flow.FlowCollector

class WearStyleListCompletionHandler {

    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable?) {

    }

}
