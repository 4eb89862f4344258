package com.quadelin.util

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The key written is subKey, stored under "sub", not a "pass" key.
 */
fun MutablePreferences.setPassSub(){
    this[PrefKeys.subKey] = true
}
