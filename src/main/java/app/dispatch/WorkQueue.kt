package app.dispatch

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class WorkQueue {
    @JvmField
    val buffer: AtomicReferenceArray<SchedulerTask?> = AtomicReferenceArray(1.shl(7))
    @Volatile private var lastScheduledTask: Any? = null

    @Volatile private var producerIndex = 0

    @Volatile private var consumerIndex = 0

    @Volatile private var blockingTasksInBuffer = 0

    /**
     * Tasks added but not yet polled; int subtraction stays correct after the indexes overflow.
     */
    val bufferSize: Int get() = producerIndex - consumerIndex

    fun add(task: SchedulerTask): SchedulerTask? {
        // At 127 queued tasks the task goes back to the caller instead of being stored.
        return if (bufferSize == 127) task else {
            if (task.taskContext.taskMode == 1) blockingTasksInBufferUpdater.incrementAndGet(this)
            val tail = producerIndexUpdater.get(this) and 127
            // A consumer may have moved past this slot without clearing it yet, so wait until it
            // is null.
            while (buffer.get(tail) != null) {
                Thread.yield()
            }
            buffer.lazySet(tail, task)
            producerIndexUpdater.incrementAndGet(this)
            null
        }
    }

    fun poll(): SchedulerTask? {
        while (true) {
            val head = consumerIndexUpdater.get(this)
            if (head - producerIndexUpdater.get(this) == 0) return null
            if (consumerIndexUpdater.compareAndSet(this, head, head + 1)) {
                // A null slot means tryExtract already took this task; the index stays consumed
                // and polling moves on.
                val task = buffer.getAndSet(head and 127, null) ?: continue
                if (task.taskContext.taskMode == 1) blockingTasksInBufferUpdater.decrementAndGet(this)
                return task
            }
        }
    }

    // 仅当槽位中任务的阻塞模式与 blocking 一致时才将其取出
    fun tryExtract(index: Int, blocking: Boolean): SchedulerTask? {
        val slot = 127 and index
        val queuedTask = buffer.get(slot) ?: return null
        if ((queuedTask.taskContext.taskMode == 1) == blocking) {
            var removed = false
            // Retries only while the same task is still in the slot; any other change means it was
            // taken.
            do {
                if (buffer.compareAndSet(slot, queuedTask, null)) {
                    removed = true
                    break
                }
            } while (buffer.get(slot) === queuedTask)
            if (removed) {
                if (blocking) blockingTasksInBufferUpdater.decrementAndGet(this)
                return queuedTask
            }
            return null
        }
        return null
    }


    companion object {
        @JvmField
        val lastScheduledTaskUpdater: AtomicReferenceFieldUpdater<WorkQueue, Any> = AtomicReferenceFieldUpdater.newUpdater(WorkQueue::class.java, Any::class.java, "lastScheduledTask")

        @JvmField
        val producerIndexUpdater: AtomicIntegerFieldUpdater<WorkQueue> = AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "producerIndex")

        @JvmField
        val consumerIndexUpdater: AtomicIntegerFieldUpdater<WorkQueue> = AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "consumerIndex")
        @JvmField
        val blockingTasksInBufferUpdater: AtomicIntegerFieldUpdater<WorkQueue> = AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "blockingTasksInBuffer")
    }
}
