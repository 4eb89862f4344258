package app.dispatch

import coroutines.ExecutorDispatcher

import execution.ExecutionContext

import java.util.concurrent.Executor

import kotlinx.coroutines.scheduling.CoroutineScheduler

open class SchedulerDispatcher(
    corePoolSize: Int, maxPoolSize: Int, schedulerName: String, idleWorkerKeepAliveNs: Long
) : ExecutorDispatcher() {
    /**
     * One scheduler per dispatcher, also exposed as its Executor.
     */
    @JvmField
    val scheduler = CoroutineScheduler(corePoolSize, maxPoolSize, schedulerName, idleWorkerKeepAliveNs)
    final override val executor: Executor get() = scheduler

    /**
     * Submits as non-blocking; dispatchYield differs only by passing true as the tail-dispatch
     * flag.
     */
    final override fun dispatch(context: ExecutionContext, block: Runnable) = this.scheduler.dispatch(block, SchedulerDefaults.NON_BLOCKING, false)

    final override fun dispatchYield(context: ExecutionContext, block: Runnable) = this.scheduler.dispatch(block, SchedulerDefaults.NON_BLOCKING, true)
}
