/*
 * States the screen passes through: idle at start, the chosen photo after init, then that photo
 * with the material and the returned result URL on success.
 */
package com.quadelin.ui.pre.process

import android.net.Uri
import com.quadelin.data.mode.response.Material
import mvi.SubscribeStateType

sealed class PreAgeProcessingUiState : SubscribeStateType {
    object IdleState : PreAgeProcessingUiState()
    data class UpdatePhoto(val photoUri: Uri) : PreAgeProcessingUiState()
    data class UpdateResultSuccess(
        val material: Material,
        val photoUri: Uri,
        val result: String
    ) : PreAgeProcessingUiState()
}
