/*
 * Adapts the empty path of a DataEventContext to the (CoroutineScope, Continuation) function shape
 * of a coroutine launch block.
 */
package app.dataevent

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the empty path: emptyAction, then the empty view.
 */
internal class ObserverEmptyAction<T>(
    private val context: DataEventContext<T>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    suspend operator fun invoke() {
        context.handleEmpty()
    }

    /**
     * Starts the suspend invoke on the caller's continuation without dispatching; the scope goes
     * unused and the result is Unit or COROUTINE_SUSPENDED.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = this::invoke
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
