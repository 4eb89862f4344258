package com.quadelin.data.mode.param

import json.JsonField

data class ParamAnimal(
    @JsonField("image_url") val imgUrl: String,
    @JsonField("morphing_result_type") val resultType: String = "video",
    @JsonField("async") val async: Int = 0
)
