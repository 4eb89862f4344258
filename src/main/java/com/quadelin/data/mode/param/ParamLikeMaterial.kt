/*
 * Gson request body naming a cid and a phone; the country code defaults to "en".
 */
package com.quadelin.data.mode.param

import com.google.gson.annotations.SerializedName

/**
 * likeEnum is a plain String, so nothing here limits it to MaterialConstant.Like values.
 */
data class ParamLikeMaterial(
    @SerializedName("cid") val cid: String,
    @SerializedName("phone_id") val phoneId: String,
    @SerializedName("like_enum") val likeEnum: String,
    @SerializedName("country_code") val countryCode: String = "en"
)
