/*
 * Defines the one user action: checking the campaign for a picked photo.
 */
package com.quadelin.ui.pre.home

import android.net.Uri
import mvi.UiEvent

sealed class PreAction : UiEvent {
    data class CheckCampaign(val photoUri: Uri) : PreAction()
}
