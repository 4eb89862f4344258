/*
 * Callbacks for an ad after loading: show or show failure, click, dislike, video finish, reward,
 * timer end and close. AdLoader forwards SDK events to all of them except onDislike.
 * AdBehaviorAdapter implements all eight by only logging, so a subclass can override just the
 * events it needs.
 */
package com.quadelin.ad

import com.quadelin.util.LogUtil

interface IBehavior {

	fun onClick()

	fun onDislike()

	fun onShow()

	fun onShowFail()

	fun onVideoPlayFinished()

	fun onTimeOver()

	fun onEarnedReward()

	fun onClosed()

	open class AdBehaviorAdapter : IBehavior {
		override fun onClick() {
			LogUtil.log(TAG, "onClick $this")
		}

		override fun onDislike() {
			LogUtil.log(TAG, "onDislike ")
		}

		override fun onShow() {
			LogUtil.log(TAG, "onImpression")
		}

		override fun onShowFail() {
			LogUtil.log(TAG, "onImpressionFail" + this)
		}

		override fun onVideoPlayFinished() {
			LogUtil.log(TAG, "onVideoPlayFinished " + this)
		}

		override fun onTimeOver() {
			LogUtil.log(TAG, "onTimeOver ")
		}

		override fun onEarnedReward() {
			LogUtil.log(TAG, "onEarnedReward $this")
		}

		override fun onClosed() {
			LogUtil.log(TAG, "onClosed $this")
		}

		companion object {
			private const val TAG = "AdBehaviorAdapter"
		}
	}
}
