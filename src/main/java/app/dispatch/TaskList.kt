package app.dispatch

import concurrent.LockFreeQueue

/**
 * Lock-free queue of SchedulerTask items; adds no members of its own.
 */
class TaskList : LockFreeQueue<SchedulerTask>()
