/*
 * Maps each preferences snapshot to its afNextDayKey flag, and passes false downstream when the
 * key is unset.
 */
package com.quadelin.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AfNextDayCollector(val downstream:FlowCollector<Boolean>):FlowCollector<Preferences>{
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PrefKeys.afNextDayKey] ?: false)
    }
}
