/*
 * Stand-in for the Mintegral (MBridge) SDK's com.mbridge.msdk.out; see com/mbridge/msdk/MBridgeSDK.kt.
 * Called members only: a preload answers loaded, a show reports shown and dismissed at once.
 */
package com.mbridge.msdk.out

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.mbridge.msdk.MBridgeSDK

object MBridgeSDKFactory {
    private val sdk = MBridgeSDK()

    @JvmStatic
    fun getMBridgeSDK() = sdk
}

class MBridgeIds(val placementId: String, val unitId: String)

interface MBSplashLoadListener {
    fun isSupportZoomOut(mBridgeIds: MBridgeIds?, support: Boolean)
    fun onLoadFailed(mBridgeIds: MBridgeIds?, msg: String?, code: Int)
    fun onLoadSuccessed(ids: MBridgeIds?, loadType: Int)
}

interface MBSplashShowListener {
    fun onDismiss(ids: MBridgeIds?, type: Int)
    fun onShowFailed(ids: MBridgeIds?, msg: String?)
    fun onShowSuccessed(ids: MBridgeIds?)
    fun onZoomOutPlayFinish(ids: MBridgeIds?)
    fun onZoomOutPlayStart(ids: MBridgeIds?)
    fun onAdTick(ids: MBridgeIds?, tick: Long)
    fun onAdClicked(ids: MBridgeIds?)
}

class MBSplashHandler(placementId: String, unitId: String) {
    private val ids = MBridgeIds(placementId, unitId)
    private var loadListener: MBSplashLoadListener? = null
    private var showListener: MBSplashShowListener? = null

    fun setLoadTimeOut(timeout: Int) {}

    fun setLogoView(view: View, width: Int, height: Int) {}

    fun setSplashLoadListener(listener: MBSplashLoadListener) {
        loadListener = listener
    }

    fun setSplashShowListener(listener: MBSplashShowListener) {
        showListener = listener
    }

    fun preLoad() {
        Handler(Looper.getMainLooper()).post { loadListener?.onLoadSuccessed(ids, 0) }
    }

    /**
     * Puts no view into the group, where the SDK shows the splash ad in it; no tick, click or
     * zoom-out callback is ever made.
     */
    fun show(group: ViewGroup) {
        showListener?.onShowSuccessed(ids)
        showListener?.onDismiss(ids, 0)
    }
}
