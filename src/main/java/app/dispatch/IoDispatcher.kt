package app.dispatch

import coroutines.BaseDispatcher

import execution.ExecutionContext

import limits.ParallelismCheck

/**
 * Shares DefaultDispatcher's scheduler and marks tasks BLOCKING instead of owning a pool.
 */
object IoDispatcher : BaseDispatcher() {
    override fun dispatch(context: ExecutionContext, block: Runnable) {
        DefaultDispatcher.scheduler.dispatch(block, SchedulerDefaults.BLOCKING, false)
    }

    override fun dispatchYield(context: ExecutionContext, block: Runnable) {
        DefaultDispatcher.scheduler.dispatch(block, SchedulerDefaults.BLOCKING, true)
    }

    override fun limitedParallelism(parallelism: Int): BaseDispatcher {
        ParallelismCheck.checkParallelism(parallelism)
        // Limits at or above MAX_POOL_SIZE return this dispatcher unchanged.
        return if (parallelism >= SchedulerDefaults.MAX_POOL_SIZE) this
        else super.limitedParallelism(parallelism)
    }
}
