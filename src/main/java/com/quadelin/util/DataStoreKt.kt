package com.quadelin.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Must remain the only DataStore for file "Perface" in this process.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "Perface")

/**
 * The same "Perface" DataStore, under the names that its callers use.
 */
@get:JvmName("dataStore2")
val Context.dataStore2: DataStore<Preferences>
    get() = dataStore

@JvmName("dataStoreOf")
fun Context.getDataStore(): DataStore<Preferences> = dataStore

fun Context.getDataStore2(): DataStore<Preferences> = dataStore

@JvmName("dataStore2Of")
fun getDataStore2(context: Context): DataStore<Preferences> = context.dataStore
