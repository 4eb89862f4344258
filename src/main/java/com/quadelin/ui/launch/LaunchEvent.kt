/*
 * Defines the states the launch fragment reacts to: idle, a navigation target, or an ad.
 */
package com.quadelin.ui.launch

import mvi.SubscribeStateType

sealed class LaunchEvent : SubscribeStateType {
  object Idle : LaunchEvent()
  object NavigateMain : LaunchEvent()
  object NavigateSubscribe : LaunchEvent()
  object ShowAd : LaunchEvent()
}
