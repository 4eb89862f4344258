/*
 * A one-off UI result that carries toast text, with a failure message as the default.
 */
package com.quadelin.ui.double_

import mvi.SubscribeResultType

data class DemoUiEffect(
    val toast: String = "get data fail",
) : SubscribeResultType
