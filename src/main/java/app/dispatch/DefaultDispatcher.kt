package app.dispatch

import coroutines.BaseDispatcher

import limits.ParallelismCheck

object DefaultDispatcher : SchedulerDispatcher(SchedulerDefaults.CORE_POOL_SIZE, SchedulerDefaults.MAX_POOL_SIZE, SchedulerDefaults.SCHEDULER_NAME, SchedulerDefaults.IDLE_WORKER_KEEP_ALIVE_NS) {
    /**
     * Shared process-wide instance; any attempt to close it throws.
     */
    override fun close(): Nothing = throw UnsupportedOperationException("Dispatchers.Default cannot be closed")

    override fun toString(): String = "Dispatchers.Default"

    override fun limitedParallelism(parallelism: Int): BaseDispatcher {
        ParallelismCheck.checkParallelism(parallelism)
        // Requests at or above CORE_POOL_SIZE return this dispatcher itself instead of a limited
        // view.
        return if (parallelism >= SchedulerDefaults.CORE_POOL_SIZE) this else super.limitedParallelism(parallelism)
    }
}
