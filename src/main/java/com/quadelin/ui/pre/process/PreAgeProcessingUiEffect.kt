/*
 * Carries a one-off message to the screen, such as the no-face error.
 */
package com.quadelin.ui.pre.process

import mvi.SubscribeResultType

data class PreAgeProcessingUiEffect(val msg: String) : SubscribeResultType
