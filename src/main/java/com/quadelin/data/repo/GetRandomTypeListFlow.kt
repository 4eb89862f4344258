/*
 * Builds a cold flow that requests materials of the given type with this device's id in a JSON
 * body and emits the raw ApiResponse unchanged.
 */
package com.quadelin.data.repo

import android.provider.Settings
import com.google.gson.Gson
import com.quadelin.App
import com.quadelin.data.mode.param.ParamGetMaterial
import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.Material
import com.quadelin.data.remote.ApiManager
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

/**
 * 获取随机类型的素材列表
 */
internal fun getRandomTypeListFlow(type: String) =
    flow<ApiResponse<@JvmSuppressWildcards List<Material>>> {
        var deviceId =
            Settings.Secure.getString(App.application.contentResolver, Settings.Secure.ANDROID_ID)
        // When ANDROID_ID equals this fixed value, an empty id is sent instead.
        if ("9774d56d682e549c" == deviceId) {
            deviceId = ""
        } else if (deviceId == null) {
            // A missing id is replaced by a fresh random UUID, so it differs on every collection.
            deviceId = UUID.randomUUID().toString()
        }
        val param = ParamGetMaterial("25", deviceId, type)
        val json: String = Gson().toJson(param)
        // A null media type leaves the request body without a Content-Type.
        val body: RequestBody = json.toRequestBody(null)
        val response: ApiResponse<@JvmSuppressWildcards List<Material>> =
            ApiManager.basicApi.getRandomTypeList(body)
        emit(response)
    }
