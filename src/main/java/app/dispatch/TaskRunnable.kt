package app.dispatch

import coroutines.DebugStrings

class TaskRunnable(@JvmField val block: Runnable, now: Long, taskContext: TaskContext) :
    SchedulerTask(now, taskContext) {

    /**
     * afterTask runs in finally, so the context is notified even when block throws.
     */
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    override fun toString() = "Task[" + block.javaClass.simpleName + "@" + DebugStrings.hexAddress(block) + ", " + submissionTime + ", " + taskContext + "]"
}
