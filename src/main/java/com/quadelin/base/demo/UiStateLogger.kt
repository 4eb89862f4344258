/*
 * Flow collector that logs the material count of each demo state it receives.
 */
package com.quadelin.base.demo

import com.quadelin.util.LogUtil
import kotlinx.coroutines.flow.FlowCollector

object UiStateLogger : FlowCollector<DemoUiState> {
    override suspend fun emit(value: DemoUiState) {
        LogUtil.log(DemoFragment.TAG, "data size=${value.material.size}")
    }
}
