/*
 * Supplies ad unit IDs per placement as fixed strings, some holding two IDs joined by '#' and
 * picked by split index. Getters that go through intercept switch to another ID once
 * App.isOneDayPassed() returns true; the rest always return the same value.
 */
package com.quadelin.ad

import com.quadelin.App

object IdUtil {

	private fun intercept(params: String): String {

		if (App.isOneDayPassed()) {
			// Matches the whole argument exactly, so an unlisted ID, such as the full-screen one,
			// comes back unchanged.
			when (params) {
				"ADMOB_SPLASH_AD_UNIT_ID#ADMOB_SPLASH_AD_UNIT_ID_2" -> { return "ADMOB_SPLASH_AD_UNIT_ID_ALT#ADMOB_SPLASH_AD_UNIT_ID_2_ALT" } // 启动页
				"APPLOVIN_FLOW_AD_UNIT_ID" -> { return "APPLOVIN_FLOW_AD_UNIT_ID_ALT" } // Flow
				"APPLOVIN_WANGZHUANG_VIDEO_AD_UNIT_ID" -> { return "APPLOVIN_VIDEO_AD_UNIT_ID_ALT" } // 王者
				"APPLOVIN_VIDEO_AD_UNIT_ID" -> { return "APPLOVIN_VIDEO_AD_UNIT_ID_ALT" }	// 视频
			}
		}

		return params
	}

	// Admob 启动页ID
	val admobSplashAd: String get() {
		return "ADMOB_SPLASH_AD_UNIT_ID#ADMOB_SPLASH_AD_UNIT_ID_2".split("#")[0]
	}

	val admobSplashAd2: String
		// Admob 第二启动页ID
		get() = "ADMOB_SPLASH_AD_UNIT_ID#ADMOB_SPLASH_AD_UNIT_ID_2".split(
			"#"
		)[1]

	// Appolovin 启动页ID
	fun getApplovinSplashAd(): String {
		// Returns the whole '#'-joined pair rather than one ID; after a day it becomes the joined
		// alternate pair.
		return intercept("ADMOB_SPLASH_AD_UNIT_ID#ADMOB_SPLASH_AD_UNIT_ID_2")
	}

	// Appolovin 视频广告ID
	val applovinVideoAd: String get() {
		return "APPLOVIN_VIDEO_AD_UNIT_ID"
	}

	// Appolovin 插页广告ID
	fun getApplovinFullScreenAd(): String {
		return  "ADMOB_FULL_SCREEN_AD_UNIT_ID#APPLOVIN_FULL_SCREEN_AD_UNIT_ID".split("#")[1]
	}

	fun getAdmobFullScreenAd(): String {
		return intercept("ADMOB_FULL_SCREEN_AD_UNIT_ID#APPLOVIN_FULL_SCREEN_AD_UNIT_ID".split("#")[0])
	}

	// Mtg 启动页ID
	fun getMtgSplashAd(): String {
		return ""
	}

	// Appolovin 流量广告ID
	val applovinFlowAd: String get() {
		return intercept("APPLOVIN_FLOW_AD_UNIT_ID")
	}

	val applovinWangZhuangVideoAd: String get() {
		return intercept("APPLOVIN_WANGZHUANG_VIDEO_AD_UNIT_ID")
	}

	fun getAdmobVideoAd(): String {
		return intercept("APPLOVIN_VIDEO_AD_UNIT_ID".split("#")[0])
	}
}
