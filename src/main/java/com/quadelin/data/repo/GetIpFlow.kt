package com.quadelin.data.repo

import android.app.Application
import android.preference.PreferenceManager
import com.quadelin.data.remote.ApiManager
import com.quadelin.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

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

/**
 * Looks up this device's country once (at the app's start) and stores it under ip_country_key,
 * where the paywall and the retain offer read it. A failed lookup leaves the key as it was.
 */
internal fun CoroutineScope.storeIpCountry(app: Application) = launch(Dispatchers.IO) {
    getIpFlow("app_start")
        .catch { LogUtil.log("Repository", "getIp failed: $it") }
        .collect { country ->
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ip_country_key", country).apply()
        }
}
