package com.quadelin.data.mode.param

import json.JsonField

/**
 * 多人换脸: the material's video code, the device id, the uploaded photos' URLs and which face of
 * the video each photo replaces (empty for all faces).
 */
data class ParamMutiSwapFace(
    @JsonField("video_code") val videoCode: String,
    @JsonField("phone_id") val phoneId: String,
    @JsonField("img_url_list") val imgUrlList: List<String>,
    @JsonField("face_id_list") val faceIdList: List<Int>
)
