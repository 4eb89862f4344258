/*
 * Demo screen state: load progress plus the list of loaded materials.
 */
package com.quadelin.base.demo

import com.quadelin.data.mode.response.Material
import mvi.SubscribeStateType

data class DemoUiState(
    val loadStatus: LoadStatus,
    val material: List<Material>
) : SubscribeStateType
