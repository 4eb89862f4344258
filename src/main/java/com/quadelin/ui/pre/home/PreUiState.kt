/*
 * Defines the states the view model emits: idle, loading on or off, or navigation with the photo
 * to material selection or age processing.
 */
package com.quadelin.ui.pre.home

import android.net.Uri
import com.quadelin.data.mode.response.Material
import mvi.SubscribeStateType

sealed class PreUiState : SubscribeStateType {
    object Initial : PreUiState()
    data class GotoPreMaterial(val localPhotoUri: Uri) : PreUiState()
    data class GotoPreProcess(val localPhotoUri: Uri, val materials: Material) : PreUiState()

    data class LoadStatus(
        val loading: Boolean = false
    ) : PreUiState()
}
