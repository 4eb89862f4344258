package com.quadelin

import android.app.Application
import androidx.datastore.preferences.core.edit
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

        fun isOneDayPassed(): Boolean =
            System.currentTimeMillis() - firstRunTime >= TimeUnit.DAYS.toMillis(1)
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
        firstRunTime = runBlocking {
            dataStore.data.first()[PrefKeys.appFirstRunTimeKey] ?: System.currentTimeMillis().also { now ->
                dataStore.edit { it[PrefKeys.appFirstRunTimeKey] = now }
            }
        }
        GlobalAsyncManager.globalScope.storeIpCountry(this)
    }
}
