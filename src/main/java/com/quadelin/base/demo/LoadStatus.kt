/*
 * Load progress for the demo screen; Initial is the only state defined.
 */
package com.quadelin.base.demo

sealed class LoadStatus {
    object Initial : LoadStatus()
}
