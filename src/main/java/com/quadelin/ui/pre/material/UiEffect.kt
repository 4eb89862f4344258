/*
 * One-off message the view model sends, such as load failure text.
 */
package com.quadelin.ui.pre.material

import mvi.SubscribeResultType

data class UiEffect(val msg: String) : SubscribeResultType
