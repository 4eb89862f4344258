package com.quadelin.data.mode.param

import com.google.gson.annotations.SerializedName

/**
 * 多人换脸: the material's video code, the device id, the uploaded photos' URLs and which face of
 * the video each photo replaces (empty for all faces).
 */
data class ParamMutiSwapFace(
    @SerializedName("video_code") val videoCode: String,
    @SerializedName("phone_id") val phoneId: String,
    @SerializedName("img_url_list") val imgUrlList: List<String>,
    @SerializedName("face_id_list") val faceIdList: List<Int>
)
