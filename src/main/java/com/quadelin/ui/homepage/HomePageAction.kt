/*
 * Sealed base type for the home page UI events that HomePageViewModel receives.
 */
package com.quadelin.ui.homepage

import mvi.UiEvent

sealed class HomePageAction : UiEvent
