/*
 * AdUnit describes one ad request by ID, style, source and context, and asks ProcessorFactory for
 * a platform loader when load() is called. Load success and failure go straight to mListener.
 * Show, click, tick, close, show-failure, reward and video-end events are forwarded through the
 * AdData kept from loadSuccess, and that AdData calls mListener in turn, so these events do
 * nothing until a load has succeeded. Paid events become an AppsFlyer af_ad_impression revenue
 * event. Set mListener before load(), because a missing loader reports failure at once.
 */
package com.quadelin.ad.sdk

import android.content.Context

import com.applovin.mediation.MaxAd
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.AdValue
import com.quadelin.App
import com.quadelin.ad.Ad
import com.quadelin.ad.sdk.config.BaseOpt
import com.quadelin.ad.sdk.data.AdData
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.ad.sdk.processor.ProcessorFactory
import com.quadelin.data.repo.GlobalAsyncManager
import com.quadelin.util.LogUtil

import java.io.Serializable
import java.util.Locale

/**
 * 广告组件
 * @param mAdId String 广告ID(自定义的)
 * @param mSource Int 广告源(自定义的广告源 Admob ...)
 * @param mStyle Int 广告样式(自定义的广告样式 Banner/Interstitial ...)
 * @param context Context 当前上下文Context(一般是页面的实例)
 */
class AdUnit(
    val context: Context,
    var mAdId: String = "",
    var mStyle: Int = 0,
    var mSource: Int = 0,
    val contentId: String = "",
) {
    //广告请求超时 default is 15 seconds
    var mTimeout = 15 * 1000

    //广告数据 仅作为辅助下面结果进行操作的作用(必要时刻使用)
    private var mAdData: AdData? = null

    // ☆☆☆☆☆在回调里，获取（加载）这条广告的结果☆☆☆☆☆
    var mListener: IADUnitListener? = null

    //=================== 广告平台差异化支持 ===================
    //Admob----------------------
    var opt: BaseOpt? = null
    /**
     * Stays empty unless the source is Mintegral, in which case init fills it from the second part
     * of the ID.
     */
    var mPlacement = ""


    /**
     * This runs after the property initializers declared above it, so the split values replace the
     * defaults passed in or assigned there.
     */
    init {
        /*
         * MB的广告ID是用|拼接的(广告ID|placement)，这里拆分开
        * */
        if (mSource == AdSource.AD_DATA_SOURCE_MTG){
            // For Mintegral the ID must contain a '|'. Without one, idParts[1] throws while the unit
            // is being built. Any segments after the second are dropped. For example, "123|456"
            // becomes mAdId "123" and mPlacement "456".
            val idParts = mAdId.split("|")
            mAdId = idParts[0];mPlacement = idParts[1]
        }
    }


    /**
     * Two value shapes are reported: an AdMob AdValue in micros and an AppLovin MaxAd. Null and
     * any other type are only logged, and every exception is swallowed so that revenue reporting
     * cannot break the loader's callback chain.
     */
    private fun paid(paidValue: Any?){
        LogUtil.log(Ad.TAG, "onPaidEvent()=$paidValue")
        if (null != paidValue) {
            try {
                if (paidValue is AdValue) {
                    LogUtil.log(
                        Ad.TAG, String.format(
                            "Paid event of value %d microcents in currency %s of precision %s%n occurred",
                            paidValue.valueMicros, paidValue.currencyCode, paidValue.precisionType
                        )
                    )
                    // Converts micros to currency units with six decimals, using the English
                    // locale so the separator is always '.'. For example, 1234567 micros becomes
                    // "1.234567".
                    val eventValue = String.format(Locale.ENGLISH, "%.6f", paidValue.valueMicros / 1000000.0)
                    val app = App.instance
                    val eventValues: MutableMap<String, Any> = LinkedHashMap()
                    // A null or empty currency code falls back to "USD". The same value is used
                    // for AppsFlyer and for updateTaiJi.
                    val currency = if (paidValue.currencyCode.isNullOrEmpty()) "USD" else paidValue.currencyCode
                    eventValues["af_currency"] = currency
                    eventValues["af_revenue"] = eventValue
                    eventValues["af_adrev_ad_type"] = AdStyle.getAdStyleStr(mStyle)
                    eventValues["af_description"] = AdSource.getAdSourceStr(mSource)
                    LogUtil.log("AppsFlyer", "上报关键行为打点：af_ad_impression $eventValues")
                    AppsFlyerLib.getInstance().logEvent(app, "af_ad_impression", eventValues)
                    AppsFlyerLib.getInstance().logSession(app)
                    // Only the AdValue branch calls this, and it passes the raw micros and
                    // precision type rather than the formatted revenue string.
                    GlobalAsyncManager.updateTaiJi(currency, paidValue.precisionType, paidValue.valueMicros)
                }else if (paidValue is MaxAd){
                    // MaxAd revenue is formatted as it is, with no division, and its currency is
                    // always sent as "USD".
                    val eventValue = String.format(Locale.ENGLISH, "%.6f", paidValue.revenue)
                    LogUtil.log(
                        Ad.TAG, "Paid event of value =" + eventValue + " microcents"
                    )
                    val app = App.instance
                    val eventValues: MutableMap<String, Any> = LinkedHashMap()
                    eventValues["af_currency"] = "USD"
                    eventValues["af_revenue"] = eventValue
                    eventValues["af_adrev_ad_type"] = AdStyle.getAdStyleStr(mStyle)
                    eventValues["af_description"] = AdSource.getAdSourceStr(mSource)
                    LogUtil.log("AppsFlyer", "上报关键行为打点：af_ad_impression $eventValues")
                    AppsFlyerLib.getInstance().logEvent(app, "af_ad_impression", eventValues)
                    AppsFlyerLib.getInstance().logSession(app)
                }
            }catch (e:Exception){
                //Nothing
            }
        }
    }

    /**
     * ProcessorFactory receives the whole unit, so the source, style, ID and options set before
     * this call decide which loader is used and how it loads.
     */
    fun load() {
        //获取加载器
        val loader = ProcessorFactory.getProcessor(this)

        //调用加载器执行某个平台的广告加载
        if (loader != null) {
            LogUtil.log(
                Ad.TAG,
                "当前广告调用 pos.load() 加载广告 adId:" + mAdId + "_adSource: " + AdSource.getAdSourceStr(mSource) + " adStyle: " + AdStyle.getAdStyleStr(
                    mStyle
                )
            )
            loader.load(object : IAdProcessor.InnerListener {
                override fun loadSuccess(data: AdData?) {
                    // The data is stored before the listener is told, so a listener that shows the
                    // ad right away already has mAdData in place to relay the show and click
                    // events.
                    mAdData = data
                    mListener?.loadSuccess(data)
                }

                // The data argument is ignored. Events go through the mAdData saved at
                // loadSuccess, so they are silently dropped if no load has succeeded.
                override fun onShow(data: AdData?) {
                    mAdData?.onAdShowed()
                }

                override fun onClick() {
                    mAdData?.onAdClicked()
                }

                override fun onAdTick(millisUntilFinished: Int) {
                    mAdData?.onAdTick(millisUntilFinished)
                }

                override fun onAdTimeOver() {
                    mAdData?.onAdTimeOver()
                }

                override fun onClose() {
                    mAdData?.onAdClosed()
                }

                // A failure does not clear mAdData, so data from an earlier successful load of
                // this unit stays in place.
                override fun loadFaile(code: Int, msg: String) {
                    mListener?.loadFaile(code, msg)
                }

                override fun onShowFail() {
                    mAdData?.onAdShowFail()
                }

                // Unlike the other events, revenue is handled here directly and does not need
                // mAdData.
                override fun onPaidEvent(value: Any?) {
                   paid(value)
                }

                override fun onEarnedReward() {
                    mAdData?.onEarnedReward()
                }

                override fun onVideoPlayFinish() {
                    mAdData?.onVideoPlayFinish()
                }
            })
        } else {
            //本地找不到对应的广告加载器，广告加载直接失败
            val msg = "没有找到对应的Processor广告加载器"
            LogUtil.log(Ad.TAG, msg)
            // -3 is the code for "no processor for this source/style". The failure is reported
            // synchronously, inside load().
            mListener?.loadFaile(-3, msg)
        }
    }

    /*
    * 广告结果及事件回调接口
    * loadSuccess() 广告加载成功
    * loadFaile(code,msg) 广告加载失败
    * */
    interface IADUnitListener : Serializable {
        /**
         * AdUnit itself calls only loadSuccess and loadFaile. The other methods are called from
         * AdData, which passes itself as the argument.
         */
        fun loadSuccess(data: AdData?)
        fun onShow(data: AdData? = null)
        fun onClick(data: AdData?)
        fun onTimeOver(data: AdData?)
        /**
         * Only the remaining milliseconds are delivered here, with no AdData.
         */
        fun onTick(millisUntilFinished: Int)
        fun onClose(data: AdData?)
        fun loadFaile(code: Int, msg: String)
        fun onShowFail(data: AdData?)
        fun onEarnedReward(data: AdData?)
        fun onVideoPlayFinish(data: AdData?)
    }
}
