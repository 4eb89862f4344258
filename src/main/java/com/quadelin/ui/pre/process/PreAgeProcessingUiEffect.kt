package com.quadelin.ui.pre.process

import f6.SubscribeResultType

/**
 * Carries only the message text shown to the user.
 */
data class PreAgeProcessingUiEffect(val msg: String) : SubscribeResultType
