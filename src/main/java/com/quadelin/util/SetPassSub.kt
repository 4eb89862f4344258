package com.quadelin.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import com.quadelin.App

/**
 * The key written is subKey, stored under "sub", not a "pass" key.
 */
fun MutablePreferences.setPassSub(){
    this[PrefKeys.subKey] = true
}

/**
 * Stores under subKey that the paywall was reached; BillingViewModel calls it with true as the
 * paywall starts.
 */
suspend fun savePassSubscribe(pass: Boolean) {
    if (pass) {
        App.application.dataStore.edit { it.setPassSub() }
    }
}
