/*
 * Gson model whose single url field reads the result_url key.
 */
package com.quadelin.data.mode.response

import com.google.gson.annotations.SerializedName

data class FaceSwapResult(
    @SerializedName("result_url")
    val url: String = ""
)
