package com.quadelin.ui.pre.result

import mvi.SubscribeResultType

/**
 * 副作用
 */
data class PreAgeResultUiEffect(
    val msg: String
) : SubscribeResultType
