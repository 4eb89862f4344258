/*
 * State of the subscribe screen; the singleton Idle is its only state.
 */
package com.quadelin.ui.subscribe

import mvi.SubscribeStateType

sealed class SubscribeState : SubscribeStateType {
    object Idle : SubscribeState()

}
