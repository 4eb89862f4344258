/*
 * Flow collector that posts each emitted Boolean to the view model's isPass value, then stores
 * true under passPreKey in the app DataStore, whatever was emitted.
 */
package com.quadelin.ui.sort

import androidx.datastore.preferences.core.edit
import com.quadelin.App
import com.quadelin.util.PrefKeys
import com.quadelin.util.dataStore
import kotlinx.coroutines.flow.FlowCollector

class PassDialogTipsCollector<T>(private val model: SortViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-Boolean value throws ClassCastException here, before anything is posted or stored.
        value as Boolean
        model.isPass().postValue(value)
        //将标志值存到DataStore中
        App.app.dataStore.edit { preferences ->
            preferences[PrefKeys.passPreKey] = true
        }
    }
}
