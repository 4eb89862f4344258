/*
 * Load status for the home page; HomePageViewModel starts in Idle.
 */
package com.quadelin.ui.homepage

sealed class LoadStatus {
    object Idle : LoadStatus()
}
