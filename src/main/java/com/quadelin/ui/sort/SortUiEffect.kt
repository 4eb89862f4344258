package com.quadelin.ui.sort

import mvi.UiEvent

/**
 * Declares no subtypes, so no effect of this kind can exist.
 */
sealed class SortUiEffect : UiEvent {
}
