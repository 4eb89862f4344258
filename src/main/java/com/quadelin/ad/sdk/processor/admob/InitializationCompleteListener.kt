package com.quadelin.ad.sdk.processor.admob

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object InitializationCompleteListener {
    /** The callbacks of the loads that wait for initialization, each run once. */
    val pendingCallbacks = mutableListOf<(status: InitializationStatus) -> Unit>()
    /**
     * Set only on completion and never reset. It stays false if initialization never completes.
     */
    var initialized = false
    internal var initializationCompleteListener = object : OnInitializationCompleteListener {
        override fun onInitializationComplete(status: InitializationStatus) {
            initialized = true
            pendingCallbacks.toList().also { pendingCallbacks.clear() }.forEach { it(status) }
        }
    }

    fun getInitializationCompleteListener(complete: ((status: InitializationStatus) -> Unit)): OnInitializationCompleteListener{
        // Kept beside any earlier callback, so every load that waits goes on when initialization
        // completes.
        pendingCallbacks += complete
        return initializationCompleteListener
    }

}
