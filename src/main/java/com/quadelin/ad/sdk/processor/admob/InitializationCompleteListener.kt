package com.quadelin.ad.sdk.processor.admob

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object InitializationCompleteListener {
    lateinit var mListen: (status: InitializationStatus) -> Unit
    /**
     * Set only on completion and never reset. It stays false if initialization never completes.
     */
    var initializer = false
    internal var initializationCompleteListener = object : OnInitializationCompleteListener {
        override fun onInitializationComplete(status: InitializationStatus) {
            initializer = true
            mListen(status)
        }
    }

    fun getInitializationCompleteListener(complete: ((status: InitializationStatus) -> Unit)): OnInitializationCompleteListener{
        // Replaces any earlier callback, so the shared listener invokes only the last one stored.
        mListen = complete
        return initializationCompleteListener
    }

}
