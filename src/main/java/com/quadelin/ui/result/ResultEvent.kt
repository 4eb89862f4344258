package com.quadelin.ui.result

import mvi.SubscribeResultType

/**
 * One-off results: click results carry hasSubs, ToastFial carries the text to show.
 */
sealed class ResultEvent : SubscribeResultType {
    data class ClickMaterialResult(val hasSubs: Boolean) :
        ResultEvent()
    data class ClickReturnResult(val hasSubs: Boolean) : ResultEvent()
    data class ToastFial(val toast: String) : ResultEvent()
}
