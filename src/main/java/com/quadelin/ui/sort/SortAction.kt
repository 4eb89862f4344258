package com.quadelin.ui.sort

import mvi.UiEvent

/**
 * Declares no subtypes, so no action of this kind can exist.
 */
sealed class SortAction : UiEvent {
}
