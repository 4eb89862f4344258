/*
 * Turns each preferences snapshot into its passDialogTipsKey flag, and sends false downstream when
 * the key is unset.
 */
package com.quadelin.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PassDialogTipsCollector(val downstream:FlowCollector<Boolean>):FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PrefKeys.passDialogTipsKey] ?: false)
    }
}
