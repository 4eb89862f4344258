package state

import mvi.UiEvent

/**
 * Actions sent to ShareViewModel; it declares none yet.
 */
sealed class ViewAction : UiEvent
