/*
 * Writes every event to LogUtil and nowhere else: track forwards to logEvent, which logs the key
 * followed by its params map.
 */
package analytics

import com.quadelin.util.LogUtil

/**
 * The app's event reporting. Events go to LogUtil under the tag "Analytics", so the debug console
 * lists them.
 */
object Analytics {
    const val TAG = "Analytics"

    fun logEvent(key: String, params: Map<String, Any?>?) {
        LogUtil.log(TAG, "$key $params")
    }

    fun track(key: String, params: Map<String, Any?>?) {
        logEvent(key, params)
    }
}
