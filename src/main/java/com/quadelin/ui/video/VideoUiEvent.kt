/*
 * Sealed base type for the video screen's UI events, implementing UiEvent.
 */
package com.quadelin.ui.video

import mvi.UiEvent

sealed class VideoUiEvent : UiEvent
