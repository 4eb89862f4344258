// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks, not on Maven
// Central): only what the ML Kit stand-in returns and the app calls.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

/** Called with a task's result. */
fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

/** Called with a task's failure. */
fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

/**
 * A finished piece of work: its result or its failure. Listeners are called on the main thread,
 * after the caller has returned, as the real tasks do.
 */
class Task<T> internal constructor(private val result: T?, private val exception: Exception?) {
    private val main = Handler(Looper.getMainLooper())

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        @Suppress("UNCHECKED_CAST")
        if (exception == null) main.post { listener.onSuccess(result as T) }
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        if (exception != null) main.post { listener.onFailure(exception) }
        return this
    }

    companion object {
        /** Runs [work] now and keeps what it returns or throws. */
        fun <T> of(work: () -> T): Task<T> = try {
            Task(work(), null)
        } catch (e: Exception) {
            Task(null, e)
        }
    }
}
