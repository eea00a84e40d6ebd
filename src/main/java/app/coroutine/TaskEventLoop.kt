/*
 * Single-threaded task queue guarded by a weighted use counter. enqueue appends DispatchedTasks to
 * a lazily created deque, and runNextTask pops and runs one from the front. acquire and release
 * add or subtract a weight, 2^32 for holders with an idle permit and 1 otherwise. A plain acquire
 * also sets shutdownRequested, so shutdown runs once a release drops useCount to zero or below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatchedTask

abstract class TaskEventLoop : CoroutineDispatcher() {

    var useCount = BASE_COUNT.toLong()
    var shutdownRequested = false
    var queue: ArrayDeque<DispatchedTask<*>>? = null

    fun countWeight(hasIdlePermit: Boolean): Long {
        return if (hasIdlePermit) (1L shl 32) else 1L
    }

    // Add a task to event loop
    fun enqueue(task: DispatchedTask<*>) {
        var queue = this.queue
        if (queue == null) {
            queue = ArrayDeque()
            this.queue = queue
        }
        // the deque grows by itself when it is full
        queue.addLast(task)
    }

    fun acquire(hasIdlePermit: Boolean) {
        useCount += countWeight(hasIdlePermit)
        if (!hasIdlePermit) {
            shutdownRequested = true
        }
    }

    fun release(hasIdlePermit: Boolean) {
        useCount -= countWeight(hasIdlePermit)
        if (useCount > 0) return
        if (shutdownRequested) {
            shutdown()
        }
    }

    /**
     * True while at least one idle-permit weight is held; two plain acquires give a count of 2,
     * which is inactive.
     */
    val isActive get() = useCount >= countWeight(hasIdlePermit = true)

    /**
     * Reading this runs one queued task as a side effect; 0 means a task ran.
     */
    open val nextTime: Long
        get() = if (runNextTask()) 0 else Long.MAX_VALUE

    open fun shutdown() {}

    fun runNextTask(): Boolean {
        val queue = this.queue ?: return false
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    companion object {
        const val BASE_COUNT = 0
    }
}
