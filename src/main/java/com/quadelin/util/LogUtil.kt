package com.quadelin.util

object LogUtil {
    /**
     * ArrayList is unsynchronized; guard it if it is touched from several threads.
     */
    val logBuffer = ArrayList<Any>()
    fun log(tag: String, msg: String) {
        // Logging is currently a no-op.
    }
}
