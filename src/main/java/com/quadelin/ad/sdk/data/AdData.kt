/*
 * AdData pairs a loaded platform ad object with its AdUnit and turns loader events into calls on
 * that unit's mListener, passing itself along so listeners can read the ecpm, source, style and
 * ID. Subclasses add the platform-specific show or render methods. onAdClosed clears ad, after
 * which those methods do nothing.
 */
package com.quadelin.ad.sdk.data

import com.quadelin.ad.Ad
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.util.LogUtil

import java.io.Serializable

/*
*
* 加载数据(成功后会保留),数据的规范如下
* 1 加载需要用到的广告数据 ->由子类私有实现(kotlin子类可以赋值给父类)
* 2 有效统一的广告事件 ->由这个父类做统一定义
* */
open class AdData(
    val adPosition: AdUnit,
    var ad: Any?,
) : Serializable {
    // 点击广告
    fun onAdClicked() {
        // The listener is read from the unit each time an event fires, so replacing mListener
        // redirects all later events.
        adPosition.mListener?.onClick(this)
    }

    // 广告展示交由子类处理具体方式。
    // 统一的展示回调，还是放在这里的
    private var startShowTime: Long = 0

    open fun onAdShowed() {
        //广告显示时间
        startShowTime = System.currentTimeMillis()
        LogUtil.log(Ad.TAG, "当前ad ecpm: $mEcpm # $mAdUnit")
        adPosition.mListener?.onShow(this)
    }

    // 广告关闭
    fun onAdClosed() {
        //广告关闭的时间
        val endTime = System.currentTimeMillis()
        adPosition.mListener?.onClose(this)
        // The listener is notified before ad is cleared, so onClose can still reach the ad object.
        ad = null
    }

    // 广告展示失败
    fun onAdShowFail() {
        adPosition.mListener?.onShowFail(this)
    }

    // 广告倒计时
    fun onAdTick(millisUntilFinished: Int) {
        adPosition.mListener?.onTick(millisUntilFinished)
    }

    // 广告倒计时结束
    fun onAdTimeOver() {
        adPosition.mListener?.onTimeOver(this)
    }

    //激励广告奖励
    fun onEarnedReward() {
        adPosition.mListener?.onEarnedReward(this)
    }

    //激励广告视频播放完毕
    fun onVideoPlayFinish(){
        adPosition.mListener?.onVideoPlayFinish(this)
    }

    //数据
    var mEcpm: String = "0"
    /**
     * mEcpm starts as "0" and is only changed by code that assigns it from outside.
     */
    private var mAdUnit = "1"
    fun getEcpm(): String {
        return mEcpm
    }

    fun getSource(): Int {
        return adPosition.mSource
    }

    val style: Int get() {
        return adPosition.mStyle
    }

    val adId: String get() {
        // For Mintegral units this is only the part before '|', because init has already split the
        // ID.
        return adPosition.mAdId.toString()
    }

    override fun toString(): String {
        return "AdObj(adPosition=$adPosition, ad=$ad, startShowTime=$startShowTime, mEcpm='$mEcpm', mAdUnit='$mAdUnit')"
    }
}
