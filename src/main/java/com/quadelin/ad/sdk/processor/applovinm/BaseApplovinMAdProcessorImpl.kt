package com.quadelin.ad.sdk.processor.applovinm

import com.applovin.sdk.AppLovinSdk
import com.quadelin.ad.Ad
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.util.LogUtil

abstract class BaseApplovinMAdProcessorImpl(val adPosition: AdUnit) : IAdProcessor.IAbstractProcessor() {
    open fun loadAd(listener: IAdProcessor.InnerListener) {
        // 开始加载
        LogUtil.log(Ad.TAG, "start load Admob AD : ${adPosition.mStyle}")
    }

    companion object {
        /**
         * Shared by every subclass for the whole process. It is set before initialization
         * finishes, so a load that arrives before the init callback waits in [waiting].
         */
        var inited = false

        /** Loads that wait for the SDK's initialization; null once it has finished. */
        var waiting: MutableList<() -> Unit>? = mutableListOf()
    }

    override fun load(listener: IAdProcessor.InnerListener) {
        super.load(listener)
        LogUtil.log(Ad.TAG, "当前applovin sdk curr contest  init？= ${AppLovinSdk.getInstance(adPosition.context).isInitialized}")
        if (inited){
            waiting?.add { loadAd(listener) } ?: loadAd(listener)
        }else{
            inited = true
            // The mediation provider must be set before initializeSdk is called.
            AppLovinSdk.getInstance(adPosition.context).setMediationProvider("max")
            AppLovinSdk.initializeSdk(adPosition.context,
                AppLovinSdk.SdkInitializationListener { _ ->
                    LogUtil.log(Ad.TAG, "当前applovin sdk init callback")
                    // The load that started initialization continues, then those that waited.
                    loadAd(listener)
                    waiting?.forEach { it() }
                    waiting = null
                })
        }
    }
}
