package app.coroutine

import com.android.billingclient.api.a0_2
import com.android.billingclient.api.z_2
import kotlin.coroutines.Continuation

object SuspendRunner {
    // Starts the block as a cancellable coroutine; a failure while starting is reported to the continuation and rethrown.
    @JvmStatic
    fun <R, T> runSuspend(block: suspend R.() -> T, value: R, cont: Continuation<T>) {
        try {
            a0_2.h(z_2.n(z_2.l(block, value, cont)), Result.success(Unit), null)
        } catch (e: Throwable) {
            cont.resumeWith(Result.failure(e))
            // The continuation is resumed with the failure first, and the rethrow means the caller
            // sees the same error too.
            throw e
        }
    }
}
