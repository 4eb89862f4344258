/*
 * Demo view model that starts with Initial status and an empty list. Its action handler does
 * nothing, so no state or effect follows.
 */
package com.quadelin.base.demo

import com.quadelin.base.BaseViewModel

class DemoViewModel : BaseViewModel<DemoUiState, DemoUiEffect, DemoAction>(
    DemoUiState(
        loadStatus = LoadStatus.Initial,
        material = listOf()
    )
) {
    companion object {
        const val TAG = "DemoViewModel"
    }

    override suspend fun handleAction(action: DemoAction) {
        // No action is handled yet.
    }

}
