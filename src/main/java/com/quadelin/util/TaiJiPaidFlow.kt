/*
 * Double flow of taiJiPaidKey, collected through a TaiJiPaidCollector. Every upstream snapshot is
 * emitted, so a change to another key repeats the same amount.
 */
package com.quadelin.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaiJiPaidFlow(val upstream:Flow<Preferences>):Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(TaiJiPaidCollector(collector))
    }
}
