/*
 * Starts the app's process-wide services in onCreate, in a set order. instance is set first,
 * because the companion accessors and lazy objects such as AppState.billingClient read it. Then
 * come the global coroutine scope, the first-run time, the IP-country lookup, and AppsFlyer with
 * InstallConversionListener. All of the companion's accessors return that same instance.
 */
package com.quadelin

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.gson.internal.c
import com.quadelin.data.repo.GlobalAsyncManager
import com.quadelin.data.repo.storeIpCountry
import com.quadelin.util.PrefKeys
import com.quadelin.util.dataStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class App : Application() {

    companion object {
        lateinit var instance: App

        val application: App
            get() = instance

        @get:JvmName("app")
        val app: App
            get() = instance

        /**
         * When the app first ran on this device, in milliseconds; stored once under
         * PrefKeys.appFirstRunTimeKey and read back on every later start.
         */
        var firstRunTime = 0L

        fun getApp(): App = instance

        /**
         * True once a full day has passed since firstRunTime. With firstRunTime 1000 it turns true
         * at 86_401_000 ms. Before onCreate sets firstRunTime, it compares against 0.
         */
        fun isOneDayPassed(): Boolean =
            System.currentTimeMillis() - firstRunTime >= TimeUnit.DAYS.toMillis(1)

        /** No AppsFlyer account stands behind this build: a placeholder dev key, as for AppLovin. */
        private const val APPSFLYER_DEV_KEY = "no-appsflyer-account-placeholder-dev-key"
    }

    /**
     * AppsFlyer's attribution of this install: an install from a paid campaign (non-organic) sets
     * c.a, and its media source c.b, which the paywall and the retain offer read.
     */
    object InstallConversionListener : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
            // Any other af_status, or missing data, counts as organic. An absent media_source
            // gives an empty c.b.
            c.a = data?.get("af_status") == "Non-organic"
            c.b = data?.get("media_source")?.toString().orEmpty()
        }

        override fun onConversionDataFail(error: String?) {
        }

        override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        }

        override fun onAttributionFailure(error: String?) {
        }
    }

    object AppUtils {
        fun getApp(): App = instance
    }

    fun getApp(): App = this

    fun isOneDayPassed(): Boolean = Companion.isOneDayPassed()

    override fun onCreate() {
        super.onCreate()
        instance = this
        GlobalAsyncManager.init(MainScope())
        // Blocks until the stored first-run time is read. On the first start it is missing, so the
        // current time is stored and used; later starts read that value back.
        firstRunTime = runBlocking {
            dataStore.data.first()[PrefKeys.appFirstRunTimeKey] ?: System.currentTimeMillis().also { now ->
                dataStore.edit { it[PrefKeys.appFirstRunTimeKey] = now }
            }
        }
        GlobalAsyncManager.globalScope.storeIpCountry(this)
        AppsFlyerLib.getInstance().init(APPSFLYER_DEV_KEY, InstallConversionListener, this)
        AppsFlyerLib.getInstance().start(this)
    }
}
