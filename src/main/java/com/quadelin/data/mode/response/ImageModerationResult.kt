/*
 * Gson model for a moderation reply whose top-level Response object carries a label and
 * suggestion.
 */
package com.quadelin.data.mode.response

import com.google.gson.annotations.SerializedName

data class ImageModerationResult(
    @SerializedName("Response")
    val response: ImageModerationResponse? // 使用 Nullable 类型来处理缺失的字段
) {
    data class ImageModerationResponse(
        @SerializedName("Label")
        val label: String = "", // 提供默认值
        @SerializedName("Suggestion")
        val suggestion: String = "" // 提供默认值
    ) {
        /**
         * Quotes both strings so empty values still show in the output.
         */
        override fun toString(): String {
            return "ImageModerationResponse(label='$label', suggestion='$suggestion')"
        }
    }
}
