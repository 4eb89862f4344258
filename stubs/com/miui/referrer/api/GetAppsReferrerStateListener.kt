/*
 * Stand-in for the listener interface of Xiaomi's GetApps install-referrer library, which Maven
 * Central does not serve; the app does not call it. AppsFlyer's SDK names it in a class that the
 * JVM's verifier checks as soon as AppsFlyer starts (ART checks it only when that code runs).
 * AppsFlyer looks the library's client up by name before it uses any of it, finds none here, and
 * goes on without the GetApps referrer, so nothing calls this interface.
 */
package com.miui.referrer.api

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
