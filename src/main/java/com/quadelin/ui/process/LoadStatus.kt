/*
 * Load states for the processing screen; only an idle state exists.
 */
package com.quadelin.ui.process

sealed class LoadStatus {

    object Idle : LoadStatus()
}
