/*
 * Takes the flow's collector before collection starts and does nothing with it.
 */
package com.quadelin.ui.sort

import kotlinx.coroutines.flow.FlowCollector

class LivesListStartHandler() {
    suspend operator fun invoke(collector: FlowCollector<*>) {

    }
}
