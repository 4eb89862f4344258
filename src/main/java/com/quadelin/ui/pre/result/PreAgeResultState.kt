/*
 * Lists the states the pre-age result screen can publish: idle, a loading flag, a material to
 * transform after an ad, a result URL, and updated sample materials.
 */
package com.quadelin.ui.pre.result

import mvi.SubscribeStateType
import com.quadelin.data.mode.response.Material

/**
 *界面状态
 */
sealed class PreAgeResultState : SubscribeStateType {
    object Idle : PreAgeResultState()

    data class Loading(val loading: Boolean) : PreAgeResultState()

    data class TransformAfterAd(val material: Material) : PreAgeResultState()

    data class ResultUpdated(val resultUrl: String) : PreAgeResultState()

    data class SampleMaterialsUpdated(val materials: List<Material>) : PreAgeResultState()
}
