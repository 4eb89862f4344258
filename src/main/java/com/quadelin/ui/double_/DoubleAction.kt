/*
 * Sealed base for the actions that DoubleViewModel's handleAction receives.
 */
package com.quadelin.ui.double_

import mvi.UiEvent

sealed class DoubleAction : UiEvent {

}
