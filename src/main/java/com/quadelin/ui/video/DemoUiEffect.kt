package com.quadelin.ui.video

import f6.SubscribeResultType

/**
 * Data class, so two effects with the same toast text compare equal.
 */
data class DemoUiEffect(
    val toast: String = "get data fail"
) : SubscribeResultType
