/*
 * Base type for processing-screen UI events, joining the shared UiEvent contract.
 */
package com.quadelin.ui.process

import mvi.UiEvent

sealed class ProcessUiEvent : UiEvent
