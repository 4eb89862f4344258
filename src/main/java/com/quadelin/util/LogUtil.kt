/*
 * Sends tagged messages to Logcat and, only in debug builds, also appends each tag/message pair to
 * an in-memory list that grows without limit and is locked on itself for every add and read. d and
 * debug both log under the tag "debug"; e and error log under "error", and e appends the
 * throwable's stack trace to the message.
 */
package com.quadelin.util

import android.util.Log
import com.quadelin.BuildConfig

object LogUtil {
    val logBuffer = if (BuildConfig.DEBUG) ArrayList<Any>() else null

    /**
     * The tag/message pairs logged so far, oldest first; empty when the buffer is off.
     */
    val logBuffers: List<Pair<String, String>>
        get() = logBuffer?.let { buffer -> synchronized(buffer) { buffer.filterIsInstance<Pair<String, String>>() } } ?: emptyList()

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
        logBuffer?.let { buffer -> synchronized(buffer) { buffer.add(tag to msg) } }
    }

    fun d(msg: String) = log("debug", msg)

    fun debug(msg: String) = d(msg)

    fun e(throwable: Throwable, msg: String) = error("$msg ${Log.getStackTraceString(throwable)}")

    fun error(msg: String) = log("error", msg)
}
