package com.quadelin.ui.pre.home

import mvi.SubscribeResultType

/**
 * msg defaults to empty, and the fragment does not read it.
 */
data class PreUiEffect(val msg: String = "") : SubscribeResultType
