/*
 * Callbacks an AdSpace passes to its owner: one load result after its units are tried, then show,
 * reward, tick, close, click, show-failure and expiry events from the unit that loaded.
 */
package com.quadelin.ad.sdk

import com.quadelin.ad.sdk.data.AdData

interface AdSpaceListener {
    /**
     * 广告加载成功
     */
    fun loadSuccess(data: AdData?)

    /**
     * 广告加载失败
     */
    fun loadFaile(code: Int, error: String)

    /**
     * 广告展示
     */
    fun onAdShow(data: AdData? = null)

    /**
     * 广告展示时奖励发放完毕
     */
    fun onAdEarnedReward()

    /**
     * 广告倒计时
     */
    fun onAdTick(tick: Int)

    /**
     * 广告关闭
     */
    fun onAdClose()

    /**
     * 广告视频播放完毕
     */
    fun onAdVideoPlayFinish()

    /**
     * 广告展示失败
     */
    fun onAdShowFail()

    /**
     * 广告点击
     */
    fun onAdClick()

    /**
     * 广告展示失效
     */
    fun onAdTimeOver()
}
