/*
 * Data class for a UI effect whose toast text defaults to "get data fail".
 */
package com.quadelin.ui.video

import mvi.SubscribeResultType

data class DemoUiEffect(
    val toast: String = "get data fail"
) : SubscribeResultType
