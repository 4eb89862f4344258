/*
 * Each getter wraps the DataStore's data flow, so collecting it follows the stored value; the
 * setters write through edit.
 */
package com.quadelin.util

import androidx.datastore.preferences.core.edit
import com.quadelin.App
import kotlinx.coroutines.flow.Flow

/**
 * The app's stored flags, read as flows and written through the "Perface" DataStore.
 */
object SpUtil {

    fun getAfNextDay(): Flow<Boolean> = AfNextDayFlow(App.application.dataStore.data)

    /**
     * edit suspends until the change is stored, so the setters must run in a coroutine.
     */
    suspend fun setAfNextDay() = App.application.dataStore.edit { it.setAfNextDay() }

    fun passDialogTips(): Flow<Boolean> = PassDialogTipsFlow(App.application.dataStore.data)

    suspend fun setPassDialogTips() = App.application.dataStore.edit { it.setPassDialogTips() }

    fun getTaiJiPaid(): Flow<Double> = TaiJiPaidFlow(App.application.dataStore.data)
}
