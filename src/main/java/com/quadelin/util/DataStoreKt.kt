/*
 * Context extension that gives a single preferences DataStore, which the preferencesDataStore
 * delegate creates lazily and shares across the process.
 */
package com.quadelin.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "Perface")

