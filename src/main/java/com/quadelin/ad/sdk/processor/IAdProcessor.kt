/*
 * Defines how processors report back: load receives an InnerListener, and results, revenue,
 * display, click, reward and close events all flow through its callbacks.
 */
package com.quadelin.ad.sdk.processor

import com.quadelin.ad.sdk.data.AdData

/**
 * @description: 广告处理器
 */
interface IAdProcessor {

    fun load(listener: InnerListener)

    /**
     * No-op base class; load does nothing until overridden.
     */
    open class IAbstractProcessor : IAdProcessor {
        override fun load(listener: InnerListener) {
        }
    }

    interface InnerListener {
        fun onPaidEvent(value: Any?)
        fun loadFaile(code: Int, reason: String)
        fun loadSuccess(data: AdData?)
        fun onShow(data: AdData? = null)
        fun onVideoPlayFinish()
        fun onClose()
        fun onClick()
        fun onEarnedReward()
        fun onShowFail()
        fun onAdTick(second: Int)
        fun onAdTimeOver()
    }
}
