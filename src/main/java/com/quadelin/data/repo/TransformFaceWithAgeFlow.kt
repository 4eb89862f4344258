/*
 * Builds a cold flow that, on each collection, sends the photo URL and target age as JSON to the
 * face age call and emits the response's data field.
 */
package com.quadelin.data.repo

import com.google.gson.Gson
import com.quadelin.data.mode.param.ParamFaceAge
import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.FaceAgeResult
import com.quadelin.data.remote.ApiManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun transformFaceWithAgeFlow(
    photoUrl: String,
    age: Int
): Flow<FaceAgeResult?> {
    return flow {
        //组装参数
        val paramFaceAge = ParamFaceAge(photoUrl, age)
        val jsonParams = Gson().toJson(paramFaceAge)
        val requestBody: RequestBody = jsonParams.toRequestBody(null)
        val faceAge: ApiResponse<FaceAgeResult?> = ApiManager.gmApi
            .faceAge(requestBody)
        // Only data is emitted, and it may be null; the other fields of the response wrapper are
        // discarded here.
        emit(faceAge.data)
    }
}
