/*
 * Gson request body pairing an image URL with a target age; async defaults to 0.
 */
package com.quadelin.data.mode.param

import com.google.gson.annotations.SerializedName

data class ParamFaceAge(
    @SerializedName("image_url") var image: String,
    @SerializedName("target_age") var age:Int,
    @SerializedName("async") var async:Int = 0
)
