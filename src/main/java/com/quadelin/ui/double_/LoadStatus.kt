/*
 * Sealed load status for DemoUiState, where Idle is the initial value.
 */
package com.quadelin.ui.double_

sealed class LoadStatus {

    object Idle : LoadStatus()
}
