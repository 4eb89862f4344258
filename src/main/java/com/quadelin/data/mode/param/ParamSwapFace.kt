package com.quadelin.data.mode.param

import com.google.gson.annotations.SerializedName

/**
 * faceIdList defaults to null, not empty, while imgUrlList defaults to an empty list.
 */
data class ParamSwapFace(
    @SerializedName("video_code") val videoCode: String,
    @SerializedName("img_url_list") val imgUrlList: List<String> = emptyList(),
    @SerializedName("face_id_list") val faceIdList: List<Int>? = null,
    @SerializedName("async") val async: Int = 0
) {
    /** 动漫风格 of a cartoon request (Repository.swapCartoon); left out of the JSON when null. */
    @SerializedName("style")
    var style: Int? = null
}
