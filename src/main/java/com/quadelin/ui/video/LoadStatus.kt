package com.quadelin.ui.video

/**
 * Sealed, so a when over LoadStatus is exhaustive; Loading is the only case.
 */
sealed class LoadStatus{
    object Loading : LoadStatus()
}
