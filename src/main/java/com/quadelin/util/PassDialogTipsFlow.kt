/*
 * Boolean flow of the passDialogTipsKey flag. Collecting it collects upstream through a
 * PassDialogTipsCollector, giving one emission per preferences snapshot.
 */
package com.quadelin.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PassDialogTipsFlow(val upstream:Flow<Preferences>):Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PassDialogTipsCollector(collector))
    }
}
