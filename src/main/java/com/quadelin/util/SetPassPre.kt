/*
 * Sets passPreKey to true inside a DataStore edit; nothing shown resets it.
 */
package com.quadelin.util

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setPassPre(){
    this[PrefKeys.passPreKey] = true
}
