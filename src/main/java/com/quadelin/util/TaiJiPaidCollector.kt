/*
 * Maps each preferences snapshot to its taiJiPaidKey amount, and emits 0.0 when none is stored.
 */
package com.quadelin.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TaiJiPaidCollector(val downstream:FlowCollector<Double>):FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PrefKeys.taiJiPaidKey] ?: 0.0)
    }
}
