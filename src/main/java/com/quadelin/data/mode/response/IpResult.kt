package com.quadelin.data.mode.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Ip定位信息
 * @param country 国家名
 */
data class IpResult(
    @SerializedName("ip")
    val ip: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("city_name")
    val city: String = "",
    @SerializedName("region_name")
    val region: String = ""

):Serializable
