package com.quadelin.control

/**
 * Only PRE counts; isPreTask returns false for both NONE and INSIDE.
 */
object AppRunTaskControl {

    var currentTask = AppRunTask.NONE

    enum class AppRunTask {
        NONE, PRE, INSIDE
    }

    fun isPreTask(): Boolean {
        return currentTask == AppRunTask.PRE
    }

    /** Records the flow that runs now: PRE while the pre screen shows, INSIDE once the tabs show. */
    fun setRunTask(task: AppRunTask) {
        currentTask = task
    }

}
