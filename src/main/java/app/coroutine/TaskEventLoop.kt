package app.coroutine

import app.collection.ArrayQueue

abstract class TaskEventLoop : CoroutineDispatcher() {

    var useCount = BASE_COUNT.toLong()
    var shutdownRequested = false
    var queue: ArrayQueue<DispatchTask<*>>? = null

    fun countWeight(hasIdlePermit: Boolean): Long {
        return if (hasIdlePermit) (1L shl 32) else 1L
    }

    // Add a task to event loop
    fun enqueue(task: DispatchTask<*>) {
        var queue = this.queue
        if (queue == null) {
            queue = ArrayQueue()
            this.queue = queue
        }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        queue.tail = (elements.size - 1) and (tail + 1)
        // the ring buffer is full once tail wraps around to head
        if (queue.tail == queue.head) {
            queue.grow()
        }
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

    val isActive get() = useCount >= countWeight(hasIdlePermit = true)

    open val nextTime: Long
        get() = if (runNextTask()) 0 else Long.MAX_VALUE

    open fun shutdown() {}

    fun runNextTask(): Boolean {
        val queue = this.queue ?: return false
        val head = queue.head
        var next: DispatchTask<*>? = null
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            next = element as DispatchTask<*>
        }
        val task = next ?: return false
        task.run()
        return true
    }

    companion object {
        const val BASE_COUNT = 0
    }
}
