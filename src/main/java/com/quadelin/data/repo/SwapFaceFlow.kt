/*
 * Builds a cold flow that, on each collection, posts the video code, image URLs and optional face
 * IDs as a JSON body to the face swap call and emits the single wrapped response.
 */
package com.quadelin.data.repo

import com.google.gson.Gson
import com.quadelin.data.mode.param.ParamSwapFace
import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.FaceSwapResult
import com.quadelin.data.remote.ApiManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun swapFaceFlow(
    videoCode: String,
    imgUrlList: List<String>,
    faceIdList: List<Int>
): Flow<ApiResponse<FaceSwapResult>> {
    return flow {
        //组装参数
        val faceListParam = if (faceIdList.isEmpty()) null else faceIdList
        val paramSwapFace = ParamSwapFace(videoCode, imgUrlList, faceListParam)
        val jsonParams = Gson().toJson(paramSwapFace)
        val requestBody: RequestBody = jsonParams.toRequestBody(null)
        val faceSwapResult: ApiResponse<FaceSwapResult> = ApiManager.gmApi
            .faceSwap(requestBody)
        emit(faceSwapResult)
    }
}
