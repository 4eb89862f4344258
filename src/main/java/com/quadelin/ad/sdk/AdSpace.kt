/*
 * Groups several ad units into one placement that tries them in order until one fills. load asks
 * the interceptor first, then checkAndload takes units off the queue one at a time, moving on
 * after failure or null data and handing the first AdData to mListener. Show events are forwarded,
 * logged through Analytics and fed to action, which keeps counters in default shared preferences
 * and sends AppsFlyer events at set milestones. Units are removed as they are tried, so one space
 * serves a single load pass.
 */
package com.quadelin.ad.sdk

import android.preference.PreferenceManager
import com.appsflyer.AppsFlyerLib
import com.quadelin.App
import com.quadelin.ad.Ad
import com.quadelin.ad.sdk.data.AdData
import com.quadelin.util.LogUtil
import analytics.Analytics
import java.security.MessageDigest
import java.util.LinkedHashMap
import java.util.LinkedList

class AdSpace(vararg adUnit: AdUnit) {

    /**
     * 广告位监听器
     */
    var mListener: AdSpaceListener? = null

    /**
     * Defaults to the adapter that caps daily VIDEO requests; replace it to change or remove that
     * gate.
     */
    var mInterceptListener: AdInterceptListener = AdInterceptListener.AdInterceptAdapter()

    /*
    * 广告集合
    */
    var ads: LinkedList<AdUnit> = LinkedList<AdUnit>()

    //广告id的集合
    var adVid = ""
        private set

    /**
     * Taken from the last unit passed in, or 0 when there are none; with units of mixed styles the
     * interceptor judges the space by that last unit.
     */
    val adType: Int

    init {
        var adIdStr = ""
        var adType = 0
        adUnit.forEach {
            ads.add(it)
            // Builds "#id1#id2..." in constructor order, so the same ids in another order give a
            // different adVid.
            adIdStr += ("#" + it.mAdId)
            adType = it.mStyle
        }

        // With no units adVid stays empty and no digest is made.
        if (adIdStr.length != 0) {
            try {
                // adVid becomes the MD5 of the joined ids as lowercase hex, 32 characters since
                // each of the 16 bytes becomes two digits.
                val md5 = MessageDigest.getInstance("MD5")
                val messageDigest:ByteArray =
                    md5.digest(adIdStr.toByteArray())
                //将byte数组转换为字符串
                val builder=StringBuilder()
                messageDigest.forEach {
                    // Masking with 0xff turns a negative byte such as -1 into 255, giving "ff"
                    // rather than the sign-extended "ffffffff".
                    var s = Integer.toHexString(0xff and it.toInt())
                    // A byte below 16, e.g. 10, gives "a" and is padded to "0a" to keep two digits
                    // per byte.
                    if (s.length == 1) {
                        //如果长度为1前面补零
                        s = "0$s"
                    }
                    builder.append(s)
                }
                adVid = builder.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        this.adType = adType

    }



    /**
     * 广告行为
     */
    private fun action(data: AdData) {
        val context = App.instance.getApp()
        val oneDayPassed = App.instance.isOneDayPassed()
        // While App reports isOneDayPassed as true, nothing is counted or reported.
        if (oneDayPassed) {
            return
        }
        if (data.style == AdStyle.SPLASH) { //开屏
            //af上报 开屏的发送af
            val splashshowcount = "KEY_SPLASH_SHOW_COUNT"
            var count: Int = PreferenceManager.getDefaultSharedPreferences(context).getInt(splashshowcount, 0)
            // The counter stops at 3, so it passes 2 once: stored 1 becomes 2 and fires the event,
            // stored 2 becomes 3, and later shows stay at 3 with no event.
            if (count < 3) {
                count++
                PreferenceManager.getDefaultSharedPreferences(context).edit().run {
                    putInt(splashshowcount, count)
                    apply()
                }
            }
            if (count == 2) {
                val map = hashMapOf<String, Any>()
                LogUtil.log("AppsFlyer","上报关键行为打点：af_keyaction_splash $map")

                AppsFlyerLib.getInstance().logEvent(context, "af_keyaction_splash", map)
                AppsFlyerLib.getInstance().logSession(context)
            }

        } else if (data.style == AdStyle.VIDEO) { //激励视频
            val reward_show_count = "KEY_REWARD_SHOW_COUNT"
            var count: Int = PreferenceManager.getDefaultSharedPreferences(context).getInt(reward_show_count, 0)
            // Capped at 2, so the count equals 1 only on the first rewarded show: stored 0 becomes
            // 1 and fires, and later shows end at 2.
            if (count < 2) {
                count++
                PreferenceManager.getDefaultSharedPreferences(context).edit().run {
                    putInt(reward_show_count, count)
                    apply()
                }
            }
            if (count == 1) {
                val map = hashMapOf<String, Any>()
                LogUtil.log("AppsFlyer","上报关键行为打点：af_keyaction_reward $map")
                AppsFlyerLib.getInstance().logEvent(context, "af_keyaction_reward", map)
                AppsFlyerLib.getInstance().logSession(context)
            }

            val reward_show_bingo_count = "KEY_REWARD_SHOW_BINGO_COUNT"
            var bincount: Int = PreferenceManager.getDefaultSharedPreferences(App.instance.getApp()).getInt(reward_show_bingo_count, 0)
            // This counter has no cap and rises on every rewarded show, so each milestone below
            // fires once, as the count passes it.
            bincount++
            PreferenceManager.getDefaultSharedPreferences(context).edit().run {
                putInt(reward_show_bingo_count, bincount)
                apply()
            }

            when (bincount) {
                10 -> {
                    val map = hashMapOf<String, Any>()
                    LogUtil.log("AppsFlyer", "上报关键行为打点：af_reward_10 $map")
                    AppsFlyerLib.getInstance().logEvent(context, "af_reward_10", map)
                    AppsFlyerLib.getInstance().logSession(context)
                }
                12 -> {
                    val map = hashMapOf<String, Any>()
                    LogUtil.log("AppsFlyer", "上报关键行为打点：af_reward_12 $map")
                    AppsFlyerLib.getInstance().logEvent(context, "af_reward_12", map)
                    AppsFlyerLib.getInstance().logSession(context)
                }
                15 -> {
                    val map = hashMapOf<String, Any>()
                    LogUtil.log("AppsFlyer", "上报关键行为打点：af_reward_15 $map")
                    AppsFlyerLib.getInstance().logEvent(context, "af_reward_15", map)
                    AppsFlyerLib.getInstance().logSession(context)
                }
                20 -> {
                    val map = hashMapOf<String, Any>()
                    LogUtil.log("AppsFlyer", "上报关键行为打点：af_reward_20 $map")
                    AppsFlyerLib.getInstance().logEvent(context, "af_reward_20", map)
                    AppsFlyerLib.getInstance().logSession(context)
                }
                25 -> {
                    val map = hashMapOf<String, Any>()
                    LogUtil.log("AppsFlyer", "上报关键行为打点：af_reward_25 $map")
                    AppsFlyerLib.getInstance().logEvent(context, "af_reward_25", map)
                    AppsFlyerLib.getInstance().logSession(context)
                }
            }
        }
    }


    /**
     * 检查广告是否有效，直到有效或者为空的时候结束
     */
    fun checkAndload() {
        // Reached when every unit has failed or returned null data, or when the space had none;
        // the listener gets AD_ERROR_UNKNOW.
        if (ads.isEmpty()) {
            LogUtil.log(Ad.TAG, "广告加载失败，广告源列表空了")
            if (mListener != null) {
                mListener!!.loadFaile(AdError.AD_ERROR_UNKNOW, "广告加载失败，广告源列表空了")
            }
            return
        }
        // poll removes the unit, so a failed unit is not retried and a later load on this space
        // sees only what is left.
        val adUnitItem = ads.poll()
        if (adUnitItem != null) {

            //请求广告时 打点
            firebase("f_ad_r",adUnitItem.mStyle,adUnitItem.mAdId,adUnitItem.contentId)

            adUnitItem.mListener = object : AdUnit.IADUnitListener {
                override fun loadFaile(code: Int, msg: String) {
                    //广告请求失败后继续请求
                    checkAndload()
                }

                override fun loadSuccess(data: AdData?) {
                    // A success with null data is treated like a failure and falls through to the
                    // next unit.
                    if(data == null){
                        checkAndload()
                    }else{

                        //请求广告成功时 打点
                        firebase("f_ad_f",data.style ,data.adId ,data.adPosition.contentId )

                        if (mListener != null) {
                            mListener!!.loadSuccess(data)
                        }
                    }
                }

                // Forwards first, then logs and counts only when data is present; a null show
                // still reaches mListener.
                override fun onShow(data: AdData?) {//展示广告时
                    if (mListener != null) {
                        mListener!!.onAdShow(data)
                    }
                    data?.apply {
                        //展示广告时 打点
                        firebase("f_ad_d", this.style, this.adId, this.adPosition.contentId)
                        action(this)
                    }
                }


                // The remaining events are forwarded without their AdData and are not logged here.
                override fun onShowFail(data: AdData?) {
                    if (mListener != null) {
                        mListener!!.onAdShowFail()
                    }
                }

                override fun onClick(data: AdData?) {
                    if (mListener != null) {
                        mListener!!.onAdClick()
                    }
                }

                override fun onEarnedReward(data: AdData?) {
                    if (mListener != null) {
                        mListener!!.onAdEarnedReward()
                    }
                }

                override fun onClose(data: AdData?) {
                    if (mListener != null) {
                        mListener!!.onAdClose()
                    }
                }

                override fun onTimeOver(data: AdData?) {
                    if (mListener != null) {
                        mListener!!.onAdTimeOver()
                    }
                }

                override fun onVideoPlayFinish(data: AdData?) {
                    if (mListener != null) {
                        mListener!!.onAdVideoPlayFinish()
                    }
                }

                override fun onTick(tick: Int) {
                    if (mListener != null) {
                        mListener!!.onAdTick(tick)
                    }
                }
            }
            adUnitItem.load()
        }
    }
/**
 * Maps the style to splash, native or reward, with an empty label for any other style, and sends
 * key with value, content_type and content_id through Analytics.logEvent.
 */
fun firebase(key:String,style:Int,value:String,contentId:String){
    val adtype =  when(style){
        AdStyle.SPLASH ->{//开屏
            "splash"
        }
        AdStyle.NATIVE ->{//原生
            "native"
        }
        AdStyle.VIDEO ->{//激励
            "reward"
        }
        else ->{ "" }
    }
    val eventParams = LinkedHashMap<String, String>()
    eventParams["value"] = value
    eventParams["content_type"] = adtype
    eventParams["content_id"] = contentId
    Analytics.logEvent(key, eventParams)
}
    /**
     * 加载广告
     */
    fun load() {
        // The interceptor runs first and may count the request, so the VIDEO cap counts load
        // calls, not units tried or ads shown.
        if (mInterceptListener.isload(this@AdSpace)) {
            checkAndload()
        } else {
            if (mListener != null) {
                // A blocked request is reported with AD_ERROR_NULL and no unit is tried.
                mListener!!.loadFaile(AdError.AD_ERROR_NULL, "广告加载失败，拦截器拦截了广告请求")
            }
        }
    }

}
