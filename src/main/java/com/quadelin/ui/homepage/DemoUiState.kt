/*
 * UI state that pairs a load status with the list of materials.
 */
package com.quadelin.ui.homepage

import com.quadelin.data.mode.response.Material
import mvi.SubscribeStateType

data class DemoUiState(val loadStatus: LoadStatus, val material: List<Material>) :
    SubscribeStateType
