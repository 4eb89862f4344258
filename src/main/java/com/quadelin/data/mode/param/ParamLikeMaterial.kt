package com.quadelin.data.mode.param

import json.JsonField

/**
 * likeEnum is a String; MaterialConstant.Like maps YES to "0" and NO to "1".
 */
data class ParamLikeMaterial(
    @JsonField("cid") val cid: String,
    @JsonField("phone_id") val phoneId: String,
    @JsonField("like_enum") val likeEnum: String,
    @JsonField("country_code") val countryCode: String = "en"
)
