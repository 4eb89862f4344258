/*
 * One-off demo effect carrying optional text shown as a toast.
 */
package com.quadelin.base.demo

import mvi.SubscribeResultType

data class DemoUiEffect(
    val toast: String? = null
) : SubscribeResultType
