/*
 * Stand-in for the Mintegral (MBridge) ads SDK, com.mbridge.msdk, which Maven Central does not
 * serve; an ad service gets a plain stand-in in any case. It is not the SDK: it holds only the
 * members that the app calls. init completes at once; a splash preload answers loaded on the main
 * thread through the caller's listener, and a shown splash reports itself shown and dismissed at
 * once, so the app goes on. It fetches no ads.
 */
package com.mbridge.msdk

import android.content.Context

class MBridgeSDK internal constructor() {
    enum class PLUGIN_LOAD_STATUS { INITIAL, COMPLETED }

    var status = PLUGIN_LOAD_STATUS.INITIAL
        private set

    fun getMBConfigurationMap(appId: String, appKey: String): Map<String, String> =
        mapOf("appId" to appId, "appKey" to appKey)

    fun init(configuration: Map<String, String>, context: Context) {
        status = PLUGIN_LOAD_STATUS.COMPLETED
    }
}
