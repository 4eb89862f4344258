/*
 * Gson request body: only the image URL has no default, and each field is written under its
 * annotated key.
 */
package com.quadelin.data.mode.param

import com.google.gson.annotations.SerializedName

/**
 * The defaults for style, version, media type, cloud tag and async are kept as literal values.
 */
data class ParamCartoon(
    @SerializedName("img_url")
    val imgUrl: String,
    @SerializedName("style")
    val style: Int = 1,
    @SerializedName("version")
    val version: String = "3",
    @SerializedName("output_media_type")
    val mediaType: Int = 2,
    @SerializedName("cloud_tag")
    val cloudTag: Int = 3,
    @SerializedName("async")
    val async: Int = 0
)
