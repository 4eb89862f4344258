/*
 * States the result screen renders: a download loading flag, clearing the material lists, the
 * media URL with a photo flag, and new more or sample lists, the sample list with its selected
 * index.
 */
package com.quadelin.ui.result

import com.quadelin.data.mode.response.Material
import mvi.SubscribeStateType

sealed class ResultState : SubscribeStateType {
    data class DownloadStatus(val loading: Boolean) : ResultState()
    object ClearMaterials : ResultState()
    data class UpdateVideo(val isPhoto: Boolean, val videoUrl: String) : ResultState()
    data class UpdateMoreMaterial(val materials: List<Material>) : ResultState()
    data class UpdateSampleMaterial(val materials: List<Material>, val selectPosition: Int) :
        ResultState()
}
