/*
 * Immutable screen state that pairs the current load status with the loaded materials.
 */
package com.quadelin.ui.video

import com.quadelin.data.mode.response.Material
import mvi.SubscribeStateType

data class DemoUiState(val loadStatus:LoadStatus, val videoList:List<Material>, ):SubscribeStateType
