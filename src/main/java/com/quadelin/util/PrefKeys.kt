/*
 * Keys for the values kept in the preferences DataStore: four Booleans, one Long and one Double.
 * The Set extensions write true or a given amount under these keys, and the Flow wrappers read
 * some of them back with defaults.
 */
package com.quadelin.util

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

object PrefKeys {
    val passPreKey = booleanPreferencesKey("pre")
    val passDialogTipsKey = booleanPreferencesKey("dialog_tips")
    val appFirstRunTimeKey = longPreferencesKey("app_first_run_time")
    val afNextDayKey = booleanPreferencesKey("af_nextday")
    val subKey = booleanPreferencesKey("sub")
    val taiJiPaidKey = doublePreferencesKey("taiji_paid")
}
