/*
 * Immutable state snapshot pairing a load status with the materials to show.
 */
package com.quadelin.ui.sort

import com.quadelin.data.mode.response.Material
import mvi.SubscribeStateType

data class DemoUiState(val loadStatus: LoadStatus,
                       val material: List<Material>): SubscribeStateType
