/*
 * Immutable state of the processing screen: a load status plus the material list.
 */
package com.quadelin.ui.process

import com.quadelin.data.mode.response.Material
import mvi.SubscribeStateType

data class ProcessUiState(val loadStatus: LoadStatus, val material: List<Material>) : SubscribeStateType {
    override fun toString(): String = "DemoUiState(loadStatus=$loadStatus, material=$material)"
}
