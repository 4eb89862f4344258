/*
 * Sealed load-status hierarchy; Idle is its only shown case, a singleton.
 */
package com.quadelin.ui.sort

sealed class LoadStatus {
    object Idle : LoadStatus()
}
