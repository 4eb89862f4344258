/*
 * Gson request body: an image URL, with result type "video" and async 0 by default.
 */
package com.quadelin.data.mode.param

import com.google.gson.annotations.SerializedName

data class ParamAnimal(
    @SerializedName("image_url") val imgUrl: String,
    @SerializedName("morphing_result_type") val resultType: String = "video",
    @SerializedName("async") val async: Int = 0
)
