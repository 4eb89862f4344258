/*
 * Data-free singleton passed as the debug view model's event type argument.
 */
package com.quadelin.ui.debug

import mvi.SubscribeResultType

object DebugEvent: SubscribeResultType
