/*
 * UI state that pairs a load status with the loaded Material list.
 */
package com.quadelin.ui.double_

import com.quadelin.data.mode.response.Material
import mvi.SubscribeStateType

data class DemoUiState(
    val loadStatus: LoadStatus,
    val material: List<Material>,
) : SubscribeStateType
