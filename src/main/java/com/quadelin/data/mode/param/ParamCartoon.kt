package com.quadelin.data.mode.param

import json.JsonField

/**
 * The key here is img_url, unlike image_url in the other image params.
 */
data class ParamCartoon(
    @JsonField("img_url")
    val imgUrl: String,
    @JsonField("style")
    val style: Int = 1,
    @JsonField("version")
    val version: String = "3",
    @JsonField("output_media_type")
    val mediaType: Int = 2,
    @JsonField("cloud_tag")
    val cloudTag: Int = 3,
    @JsonField("async")
    val async: Int = 0
)
