/*
 * Sets passDialogTipsKey to true inside a DataStore edit; nothing shown resets it.
 */
package com.quadelin.util

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setPassDialogTips(){
    this[PrefKeys.passDialogTipsKey] = true
}
