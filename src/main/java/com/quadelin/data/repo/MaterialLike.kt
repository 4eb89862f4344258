/*
 * Posts a like state for material cid as JSON to the basic API and emits the response once, typed
 * to match MaterialLikeMapFlow's upstream.
 */
package com.quadelin.data.repo

import com.google.gson.Gson
import com.quadelin.data.mode.constant.MaterialConstant
import com.quadelin.data.mode.param.ParamLikeMaterial
import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.remote.ApiManager
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun FlowCollector<ApiResponse<String>>.materialLike(
  cid: String,
  like: MaterialConstant.Like,
) {
  // phoneId is fixed; only cid and like.value vary per call.
  val paramMaterialLike = ParamLikeMaterial(
      cid, phoneId = "com.quadelin.camera", like.value)
  val requestBody = Gson().toJson(paramMaterialLike).toRequestBody()
  val apiResponse =
      ApiManager.basicApi.materialLike(requestBody)
  emit(apiResponse)
}
