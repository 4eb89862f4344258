/*
 * Enumerates the user actions that the pre-age result screen sends as UI events: opening with
 * launch extras, dismissing, selecting or confirming a material, and reporting a taken photo.
 */
package com.quadelin.ui.pre.result

import android.net.Uri
import mvi.UiEvent
import com.quadelin.data.mode.response.Material
import com.quadelin.router.PreAgeResultActivityExtra

/**
 * 用户意图
 */
sealed class PreAgeResultIntent : UiEvent {

    class OpenWithExtra(val extra: PreAgeResultActivityExtra) : PreAgeResultIntent()

    object Dismiss : PreAgeResultIntent()

    class SelectMaterial(val material: Material) : PreAgeResultIntent()

    class PhotoTaken(val photoUri: Uri, val material: Material?) : PreAgeResultIntent()
    class ConfirmMaterial(val material: Material) : PreAgeResultIntent()
}
