/*
 * Side effect carrying a toast message, by default a load-failure text.
 */
package com.quadelin.ui.homepage

import mvi.SubscribeResultType

data class DemoUiEffect(val toast: String = "get data fail") : SubscribeResultType
