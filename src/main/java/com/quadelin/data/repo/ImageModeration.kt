/*
 * Sends a photo URL for moderation and emits the response once to the collecting flow; the request
 * body is Gson JSON built with no media type set.
 */
package com.quadelin.data.repo

import com.google.gson.Gson
import com.quadelin.data.mode.param.ParamImageModeration
import com.quadelin.data.mode.response.ImageModerationResult
import com.quadelin.data.remote.ApiManager
import com.quadelin.util.LogUtil
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 图片审核
 */
 suspend fun FlowCollector<ImageModerationResult>.imageModeration(photoUrl : String) {
    val requestBody = Gson().toJson(ParamImageModeration(photoUrl)).toRequestBody()
    val response = ApiManager.tencentImsApi.imageModeration(requestBody)
    LogUtil.log("Repository", "imageModeration(photoUrl: String) : $response")
    // Logged first, so the response is recorded even if a downstream collector throws.
    this.emit(response)
}
