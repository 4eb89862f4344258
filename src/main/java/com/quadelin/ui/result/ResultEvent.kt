package com.quadelin.ui.result

import mvi.SubscribeResultType

/**
 * One-off results: click results carry hasSubs, ToastFailed carries the text to show.
 */
sealed class ResultEvent : SubscribeResultType {
    data class ClickMaterial(val hasSubs: Boolean) :
        ResultEvent()
    data class ClickReturn(val hasSubs: Boolean) : ResultEvent()
    data class ToastFailed(val toast: String) : ResultEvent()
}
