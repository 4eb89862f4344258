package com.quadelin.data.mode.param

import json.JsonField

/**
 * Unlike the other params, these fields are var and can change after construction.
 */
data class ParamFaceAge(
    @JsonField("image_url") var image: String,
    @JsonField("target_age") var age:Int,
    @JsonField("async") var async:Int = 0
)
