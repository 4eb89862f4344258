package com.quadelin.data.repo

import com.quadelin.data.remote.ApiManager
import com.quadelin.util.LogUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取当前IP所在的国家
 */
internal fun getIpFlow(from: String): Flow<String> {
    return flow<String> {
        val response = ApiManager.ipApi.getIp(from)
        LogUtil.log("Repository", "response=$response")
        // Only the country field is emitted; the full response is logged before that.
        emit(response.country)
    }
}
