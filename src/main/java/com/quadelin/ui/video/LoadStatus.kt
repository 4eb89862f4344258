package com.quadelin.ui.video

/**
 * Sealed, so a when over LoadStatus is exhaustive: Loading at first, then FailUnknown or Success.
 */
sealed class LoadStatus{
    object Loading : LoadStatus()
    object FailUnknown : LoadStatus()
    object Success : LoadStatus()
}
