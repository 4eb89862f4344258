/*
 * Writes the given amount under taiJiPaidKey inside a DataStore edit, replacing any earlier value.
 */
package com.quadelin.util

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setTaiJiPaid(paid:Double){
    this[PrefKeys.taiJiPaidKey] = paid
}
