package com.quadelin.data.mode.param

import json.JsonField

/**
 * faceIdList defaults to null, not empty, while imgUrlList defaults to an empty list.
 */
data class ParamSwapFace(
    @JsonField("video_code") val videoCode: String,
    @JsonField("img_url_list") val imgUrlList: List<String> = emptyList(),
    @JsonField("face_id_list") val faceIdList: List<Int>? = null,
    @JsonField("async") val async: Int = 0
) {
    /** 动漫风格 of a cartoon request (Repository.swapCartoon); left out of the JSON when null. */
    @JsonField("style")
    var style: Int? = null
}
