/*
 * Boolean flow of the afNextDayKey flag. Collecting it collects upstream through an
 * AfNextDayCollector, so each preferences snapshot becomes one emission.
 */
package com.quadelin.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AfNextDayFlow(val upstream:Flow<Preferences>):Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AfNextDayCollector(collector))
    }
}
