/*
 * Generic envelope that Gson fills from error_code, error_message and data keys into code, message
 * and a T payload.
 */
package com.quadelin.data.mode.response

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("error_code") val code: Int = 0,
    @SerializedName("error_message") val message: String = "",
    @SerializedName("data") val data: T

) {
    override fun toString(): String {
        return "ApiResponse(code=$code, message='$message', data=$data)"
    }
}
