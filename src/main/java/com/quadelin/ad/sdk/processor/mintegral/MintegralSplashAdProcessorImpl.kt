/*
 * Loads a Mintegral splash ad and maps the splash handler's load and show callbacks onto the
 * InnerListener. The base load starts the SDK and then calls loadAd. loadAd creates a new
 * MBSplashHandler from the unit's placement and ad id, sets the timeout and logo view, attaches
 * both listeners and calls preLoad. On success the handler is wrapped in MintegralData, and later
 * show, countdown, click, close and zoom-out playback events reach the same listener.
 */
package com.quadelin.ad.sdk.processor.mintegral

import android.widget.TextView

import com.mbridge.msdk.out.MBSplashHandler
import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBSplashShowListener
import com.mbridge.msdk.out.MBridgeIds
import com.quadelin.ad.Ad
import com.quadelin.ad.sdk.AdError
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.data.MintegralData
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.util.LogUtil

class MintegralSplashAdProcessorImpl(adUnit: AdUnit) : BaseMintegralAdProcessorImpl(adUnit) {


    /**
     * Set again by each loadAd call. The success callback reads this field, so it always refers to
     * the most recent handler.
     */
    private lateinit var splash: MBSplashHandler

    override fun load(listener: IAdProcessor.InnerListener) {
        super.load(listener)
    }

    override fun loadAd(listener: IAdProcessor.InnerListener) {
        super.loadAd(listener)
        try {
            splash = MBSplashHandler(adUnit.mPlacement, adUnit.mAdId)
            // 设置加载超时时间
            splash.setLoadTimeOut(adUnit.mTimeout)
            // 设置应用的logo 并指定图片大小
            splash.setLogoView(TextView(adUnit.context),100, 100)
            splash.setSplashLoadListener(object : MBSplashLoadListener{
                override fun isSupportZoomOut(mBridgeIds: MBridgeIds?, support: Boolean) {

                }

                override fun onLoadFailed(mBridgeIds: MBridgeIds?, msg: String?, code: Int) {
                    LogUtil.log(
                        Ad.TAG,
                        "Mintegral Splash onAdLoadFailed ${adUnit.mAdId}_${code}_${msg}"
                    )
                    // The SDK's code passes through unchanged. The message is embedded in a fixed
                    // text and prints as null when it is absent.
                    listener.loadFaile(code, "Mintegral 加载splash ${msg} 失败")
                }

                override fun onLoadSuccessed(ids: MBridgeIds?, loadType: Int) {
                    // A success that comes without ids is reported as a failure with
                    // AdError.AD_ERROR_NULL, and no data is delivered.
                    if (ids != null) {
                        LogUtil.log(Ad.TAG, "Mintegral Splash load success")
                        listener.loadSuccess(MintegralData(adUnit, splash))
                    } else {
                        listener.loadFaile(AdError.AD_ERROR_NULL,"Mintegral Splash onAdLoaded 但是 ad is null ")
                    }
                }
            })
            splash.setSplashShowListener(object : MBSplashShowListener{
                override fun onDismiss(ids: MBridgeIds?, type: Int) {
                    listener.onClose()
                }

                override fun onShowFailed(ids: MBridgeIds?, msg: String?) {
                    listener.onShowFail()
                }

                override fun onShowSuccessed(ids: MBridgeIds?) {
                    listener.onShow()
                }

                override fun onZoomOutPlayFinish(ids: MBridgeIds?) {
                    listener.onVideoPlayFinish()
                }

                override fun onZoomOutPlayStart(ids: MBridgeIds?) {

                }

                override fun onAdTick(ids: MBridgeIds?, tick: Long) {
                    // The tick arrives as a Long and is narrowed to Int for the listener.
                    listener.onAdTick(tick.toInt())
                }

                override fun onAdClicked(ids: MBridgeIds?) {
                    listener.onClick()
                }
            })
            splash.preLoad()

        }catch (exception: Exception){
            // Any exception while building or configuring the handler, or from preLoad, becomes a
            // load failure with code -2.
            listener.loadFaile(-2, "Mintegral Splash exception")
        }

    }
}
