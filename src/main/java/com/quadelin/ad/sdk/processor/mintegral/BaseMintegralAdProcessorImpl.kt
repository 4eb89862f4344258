/*
 * Base for Mintegral processors. load starts the MBridge SDK when its status is not COMPLETED,
 * then calls loadAd right away, and subclasses override loadAd to build and request their ad.
 */
package com.quadelin.ad.sdk.processor.mintegral

import com.mbridge.msdk.MBridgeSDK
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.quadelin.ad.Ad
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.util.LogUtil

abstract class BaseMintegralAdProcessorImpl(val adUnit: AdUnit) : IAdProcessor.IAbstractProcessor() {

    override fun load(listener: IAdProcessor.InnerListener) {
        super.load(listener)
        try {
            val sdk = MBridgeSDKFactory.getMBridgeSDK()
            LogUtil.log(Ad.TAG, "Mintegral 初始化开始 ${sdk.status}")
                // Init is skipped once the SDK reports COMPLETED, so repeated loads reuse the
                // running SDK.
                if (sdk.status!=MBridgeSDK.PLUGIN_LOAD_STATUS.COMPLETED){
                    sdk.init(sdk.getMBConfigurationMap("YOUR_MINTEGRAL_APP_ID", "YOUR_MINTEGRAL_APP_KEY"), adUnit.context)
                }
            LogUtil.log(Ad.TAG, "Mintegral 初始化完成 ${sdk.status}")
            // loadAd runs directly after init, without waiting for any init callback.
            loadAd(listener)
        } catch (exception: Exception) {
            LogUtil.log(Ad.TAG, "Mintegral 初始化异常 ")
        }
    }

    open fun loadAd(listener: IAdProcessor.InnerListener) {
        // 开始加载
        LogUtil.log(Ad.TAG, "start load Admob AD : ${adUnit.mStyle}")
    }

}
