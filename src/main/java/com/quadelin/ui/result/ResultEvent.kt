package com.quadelin.ui.result

import mvi.SubscribeResultType

/**
 * One-off results: click results carry hasSubs, ShowToast carries the text to show.
 */
sealed class ResultEvent : SubscribeResultType {
    data class ClickMaterial(val hasSubs: Boolean) :
        ResultEvent()
    data class ClickReturn(val hasSubs: Boolean) : ResultEvent()
    data class ShowToast(val toast: String) : ResultEvent()
}
