/*
 * Posts an image URL as JSON via ApiManager.gmApi.swapAnimal and emits the response once, matching
 * SwapAnimalMapFlow's upstream type.
 */
package com.quadelin.data.repo

import com.google.gson.Gson
import com.quadelin.data.mode.param.ParamAnimal
import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.FaceSwapResult
import com.quadelin.data.remote.ApiManager
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 换脸动物
 */
internal suspend fun FlowCollector<ApiResponse<FaceSwapResult>>.swapAnimal(imgUrl: String) {
    val requestBody = Gson().toJson(ParamAnimal(imgUrl)).toRequestBody()
    val apiResponse =
        ApiManager.gmApi.swapAnimal(requestBody)
    // A throwing call skips this emit and ends the flow with that exception.
    this.emit(apiResponse)
}
