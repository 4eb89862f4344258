/*
 * Numeric ad style codes shared by ad units and spaces, plus a lookup to a readable label.
 */
package com.quadelin.ad.sdk

import java.io.Serializable

object AdStyle : Serializable {
    const val BANNER = 1
    const val FULL_SCREEN = 2 // 大全屏
    const val INTERSTITIAL_FULL = 11 // 插全屏
    const val NATIVE = 3
    const val VIDEO = 4
    const val BANNER_300_250 = 5
    const val NATIVE_INFO_FLOW = 6
    const val FULL_SCREEN_VIDEO = 7
    const val SPLASH = 8
   const val EXPRESS_INFO_FLOW = 10 // 信息流
   const val BANNER_NATIVE = 9

    /**
     * Only six styles have labels; NATIVE, BANNER_300_250, NATIVE_INFO_FLOW, FULL_SCREEN_VIDEO and
     * BANNER_NATIVE fall to else and get the check-style message.
     */
    fun getAdStyleStr(adStyle:Int):String{
        return when(adStyle){
            BANNER -> {
                "BANNER"
            }
            FULL_SCREEN -> {
                "插屏"
            }
            VIDEO -> {
                "激励视频"
            }
            SPLASH -> {
                "开屏"
            }
            EXPRESS_INFO_FLOW ->{
                "信息流"
            }
            INTERSTITIAL_FULL ->{
                "插全屏"
            }else -> "请检查广样式"
        }
    }

}
