/*
 * Loads an AppLovin MAX rewarded ad and translates its callbacks, including video completion and
 * the reward grant, into InnerListener calls. The unit's context must be an Activity; otherwise
 * loadAd fails at once with code -3 and touches no SDK object. The ad object comes from
 * MaxRewardedAd.getInstance for the unit's id, receives the event and revenue listeners, and then
 * starts loading. On success the rewarded object is handed on in MlovinData, and the show, close,
 * click, completion and reward events follow as the user watches it.
 */
package com.quadelin.ad.sdk.processor.applovinm

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.quadelin.ad.Ad
import com.quadelin.ad.sdk.AdUnit
import com.quadelin.ad.sdk.data.MlovinData
import com.quadelin.ad.sdk.processor.IAdProcessor
import com.quadelin.util.LogUtil

class AMRewardedAdProcessorImpl(adPosition: AdUnit) : BaseApplovinMAdProcessorImpl(adPosition) {
    /**
     * lateinit and set only on the Activity branch, so it stays uninitialized after a rejected
     * load.
     */
    private lateinit var rewardedAd: MaxRewardedAd
    override fun load(listener: IAdProcessor.InnerListener) {
        super.load(listener)
    }

    override fun loadAd(listener: IAdProcessor.InnerListener) {
        LogUtil.log(Ad.TAG, "start load ApplovinM REWARDED AD : ${adPosition.mStyle}")
        if (adPosition.context is Activity) {
            // Obtained through the SDK's getInstance factory for this ad unit id rather than a
            // constructor like the other formats.
            val rewarded =
                MaxRewardedAd.getInstance(adPosition.mAdId, adPosition.context)
            rewardedAd = rewarded
            val adListener = object : MaxRewardedAdListener {
                override fun onAdDisplayed(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin Rewarded onAdDisplayed")
                    listener.onShow()
                }

                override fun onAdHidden(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin Rewarded onAdHidden")
                    listener.onClose()
                }

                override fun onAdClicked(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin Rewarded onAdClicked")
                    listener.onClick()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    LogUtil.log(
                        Ad.TAG,
                        "applovin Rewarded onAdLoadFailed $adUnitId" + "_" + error.code + "_" + error.message
                    )
                    listener.loadFaile(error.code, error.message ?: "applovin 加载banner 失败")
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    LogUtil.log(Ad.TAG, "applovin Rewarded onAdDisplayFailed ${error.message}")
                    listener.onShowFail()
                }

                override fun onAdLoaded(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin Rewarded load success")
                    listener.loadSuccess(MlovinData(adPosition, rewarded))
                }

                // Video start has no matching listener call and is ignored.
                override fun onRewardedVideoStarted(ad: MaxAd) {
                }

                override fun onRewardedVideoCompleted(ad: MaxAd) {
                    LogUtil.log(Ad.TAG, "applovin Rewarded onRewardedVideoCompleted")
                    listener.onVideoPlayFinish()
                }

                // Reward grant is a separate event from completion, so callers get
                // onVideoPlayFinish and onEarnedReward independently.
                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                    LogUtil.log(Ad.TAG, "applovin Rewarded onUserRewarded")
                    listener.onEarnedReward()
                }
            }
            rewarded.run {
                setListener(adListener)
                setRevenueListener {
                    listener.onPaidEvent(it)
                }
                loadAd()
                // This log runs right after the request is issued, not when it finishes; the
                // outcome arrives later through onAdLoaded or onAdLoadFailed.
                LogUtil.log(Ad.TAG, "applovin Rewarded loadAd")
            }
        } else {
            LogUtil.log(Ad.TAG, "加载applovin Rewarded 广告adPosition.context 必须是activity")
            listener.loadFaile(-3, "加载applovin Rewarded 广告adPosition.context 必须是activity")
        }
    }
}
