/*
 * Actions the demo screen can send to its view model.
 */
package com.quadelin.base.demo

import mvi.UiEvent

sealed class DemoAction : UiEvent {
    object LoadMaterials : DemoAction()
}
