/*
 * Gson model mapping result_url to url and request_id to id.
 */
package com.quadelin.data.mode.response

import com.google.gson.annotations.SerializedName

data class FaceAgeResult(
    @SerializedName("result_url")
    val url: String = "",
    @SerializedName("request_id")
    val id: String=""
)
