/*
 * Log entries as string pairs, which toString prints under a short prefix.
 */
package com.quadelin.ui.debug

import mvi.SubscribeStateType

data class LogListState(
    val logList: List<Pair<String, String>>
) : SubscribeStateType {
    override fun toString(): String = "S(logList=$logList)"
}
