/*
 * Holds the numeric ids of three ad data sources and maps each id to a readable name; any other id
 * yields a reminder to check the source.
 */
package com.quadelin.ad.sdk

import java.io.Serializable

object AdSource : Serializable {
    const val AD_DATA_SOURCE_ADMOB = 61 // Google Admob广告数据源
    const val AD_DATA_SOURCE_APPLOVIN_M = 62 // Maxads广告数据源
    const val AD_DATA_SOURCE_MTG = 63 //Mtg广告数据源

    fun getAdSourceStr(source:Int):String{
        return when (source) {
            AD_DATA_SOURCE_ADMOB -> {
                "admob"
            }
            AD_DATA_SOURCE_APPLOVIN_M -> {
                "Applovin"
            }
            AD_DATA_SOURCE_MTG -> {
            "Mintegral"
        }
            else -> "请检查广告源"
        }
    }
}
