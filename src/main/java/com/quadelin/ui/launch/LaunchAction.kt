/*
 * Defines the user actions the launch screen sends to its view model.
 */
package com.quadelin.ui.launch

import mvi.UiEvent

sealed class LaunchAction : UiEvent {
  object Start : LaunchAction()
  object Continue : LaunchAction()
  object Skip : LaunchAction()
  object Retry : LaunchAction()
}
