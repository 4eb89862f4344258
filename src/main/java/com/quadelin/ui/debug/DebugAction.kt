/*
 * Carries the log tag filter; an empty tag requests every log entry.
 */
package com.quadelin.ui.debug

import mvi.UiEvent

data class DebugAction(val tag: String = ""): UiEvent
