package com.quadelin.data.mode.param

import json.JsonField

/**
 * Paging starts at page 1 with 20 items per page, and countryCode defaults to en.
 */
data class ParamGetMaterial(
    @JsonField("product_info_id") val productInfoId: String,
    @JsonField("phone_id") val phoneId: String,
    @JsonField("type") val type: String,
    @JsonField("page_size") val pageSize: Int = 20,
    @JsonField("page") val page: Int = 1,
    @JsonField("country_code") val countryCode: String = "en",
    @JsonField("top") val top: Boolean = true
)
