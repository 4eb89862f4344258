/*
 * Builds a cold flow that, each time it is collected, serializes the image URL and style to JSON,
 * sends it through the cartoon swap call on ApiManager.gmApi and emits the one wrapped response.
 */
package com.quadelin.data.repo

import com.google.gson.Gson
import com.quadelin.data.mode.param.ParamCartoon
import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.FaceSwapResult
import com.quadelin.data.remote.ApiManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

//卡通头像Flow
fun swapCartoonFlow(
    imgUrl: String,
    style: Int
): Flow<ApiResponse<FaceSwapResult>> {
    return flow {
        //组装参数
        val paramCartoon = ParamCartoon(imgUrl, style)
        val jsonParams = Gson().toJson(paramCartoon)
        // The body is created with no media type attached.
        val requestBody: RequestBody = jsonParams.toRequestBody(null)
        val faceSwapResult: ApiResponse<FaceSwapResult> = ApiManager.gmApi
            .swapCartoon(requestBody)
        emit(faceSwapResult)
    }
}
