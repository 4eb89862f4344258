/*
 * Decides whether an ad space may request ads at all. The default adapter lets every non-VIDEO
 * space through. It allows VIDEO spaces at most 70 requests per day, counted in default shared
 * preferences.
 */
package com.quadelin.ad.sdk

import android.preference.PreferenceManager
import com.quadelin.App
import com.quadelin.ad.Ad
import com.quadelin.util.LogUtil
import dates.DateFormats

interface AdInterceptListener {

    class AdInterceptAdapter : AdInterceptListener {
        override fun isload(adSpace: AdSpace): Boolean {
            //激励视频每天限制请求70次
            if (adSpace.adType == AdStyle.VIDEO) {
                // The current day is part of the key, so each day starts a fresh counter at 0 with
                // no reset code.
                val KEY_SHOW_REAWARD_COUNT = "KEY_SHOW_REAWARD_COUNT_" + DateFormats.dayFormat.format(System.currentTimeMillis())
                val count: Int = PreferenceManager.getDefaultSharedPreferences(App.instance.getApp()).getInt(KEY_SHOW_REAWARD_COUNT, 0)
                LogUtil.log(Ad.TAG, "激励视频已经请求的次数=$count")
                if (count < 70) {
                    // The count rises when a request is allowed, not when an ad shows.
                    PreferenceManager.getDefaultSharedPreferences(App.instance.getApp()).edit().run {
                        putInt(KEY_SHOW_REAWARD_COUNT, count + 1)
                        apply()
                    }
                    return true
                }
                return false

            }
            return true
        }


    }

    /**
     * 广告拦截器
     * 返回true时继续请求广告
     * 返回false时直接返回广告加载失败
     */
    fun isload(adSpace: AdSpace): Boolean


}
