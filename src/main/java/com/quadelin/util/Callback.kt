/*
 * Marker interface with no members; CoroutineHelper holds one nullable instance of it.
 */
package com.quadelin.util

interface Callback
