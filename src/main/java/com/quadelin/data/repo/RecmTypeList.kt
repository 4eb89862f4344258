/*
 * Fetches one page of recommended materials of a given type and emits the API response once,
 * sending a device id with type, pageSize and page as JSON to the basic API.
 */
package com.quadelin.data.repo

import android.provider.Settings
import com.google.gson.Gson
import com.quadelin.App
import com.quadelin.data.mode.param.ParamGetMaterial
import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.Material
import com.quadelin.data.remote.ApiManager
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

/**
 * 获取推荐分区列表
 */
internal suspend fun FlowCollector<ApiResponse<List<Material>>>.recmTypeList(
  type: String,
  pageSize : Int,
  page: Int,
) {

  val androidID = Settings.Secure.getString(
      App.getApp().contentResolver,
      Settings.Secure.ANDROID_ID)
  var deviceUnionId = ""
  // If androidID equals this constant, deviceUnionId keeps its initial value instead of the device
  // ID.
  if ("9774d56d682e549c" != androidID) {
    if (null == androidID) {
      // A fresh UUID per call, so the id differs between requests when ANDROID_ID is null.
      deviceUnionId = UUID.randomUUID().toString()
    } else {
      deviceUnionId = androidID
    }
  }
  // productInfoId is always sent as "25", whatever the page and pageSize.
  val paramGetMaterial =
      ParamGetMaterial(
          productInfoId = "25", deviceUnionId, type = type, pageSize, page)
  val requestBody =
      Gson().toJson(paramGetMaterial).toRequestBody()
  val apiResponse = ApiManager.basicApi.getRecmTypeList(requestBody)
  this.emit(apiResponse)

}
