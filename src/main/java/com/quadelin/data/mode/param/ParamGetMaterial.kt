/*
 * Gson request body for a paged material list: the caller gives the product, phone and type.
 */
package com.quadelin.data.mode.param

import com.google.gson.annotations.SerializedName

/**
 * Left unset, the request asks for page 1 of 20 items, uses country code "en" and sets top to
 * true.
 */
data class ParamGetMaterial(
    @SerializedName("product_info_id") val productInfoId: String,
    @SerializedName("phone_id") val phoneId: String,
    @SerializedName("type") val type: String,
    @SerializedName("page_size") val pageSize: Int = 20,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("country_code") val countryCode: String = "en",
    @SerializedName("top") val top: Boolean = true
)
