package com.quadelin.ui.pre.home

import mvi.SubscribeResultType

/**
 * msg defaults to empty; the fragment shows it as a toast.
 */
data class PreUiEffect(val msg: String = "") : SubscribeResultType
