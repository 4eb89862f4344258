package com.quadelin.ui.result

import com.quadelin.router.ResultActivityExtra
import mvi.UiEvent

/**
 * User actions sent into the result screen's flow; ShowResult and UpdateResult carry the extra to
 * display, the rest carry no data.
 */
sealed class ResultIntent : UiEvent {
    object Load : ResultIntent()
    object Refresh :ResultIntent()
    object Download : ResultIntent()
    class ShowResult(val extra: ResultActivityExtra) : ResultIntent()
    class UpdateResult(val extra: ResultActivityExtra) : ResultIntent()
    object Close : ResultIntent()
}
