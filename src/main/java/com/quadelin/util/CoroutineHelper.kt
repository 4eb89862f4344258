/*
 * Process-wide holder for one Callback, which stays null until some caller assigns it.
 */
package com.quadelin.util

object CoroutineHelper {

    var callback: Callback? = null
}
