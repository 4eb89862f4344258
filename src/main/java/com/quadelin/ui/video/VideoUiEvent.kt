package com.quadelin.ui.video

import f6.UiEvent

/**
 * Subclasses must be declared in this package and module. This lets a when over them be
 * exhaustive.
 */
sealed class VideoUiEvent : UiEvent
