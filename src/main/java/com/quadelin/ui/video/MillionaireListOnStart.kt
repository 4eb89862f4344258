/*
 * Takes a flow collector and returns without doing anything.
 */
package com.quadelin.ui.video

import kotlinx.coroutines.flow.FlowCollector

class MillionaireListOnStart {

    suspend operator fun invoke(collector: FlowCollector<*>) {
    }
}
