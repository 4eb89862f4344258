/*
 * The onStart step of the pass-dialog-tips chain; collection begins just as it would without it.
 */
package com.quadelin.ui.sort

import kotlinx.coroutines.flow.FlowCollector

class PassDialogTipsStartHandler{
    /**
     * Takes the collector but emits nothing and changes no state.
     */
    suspend operator fun invoke(collector: FlowCollector<*>){
    }
}
