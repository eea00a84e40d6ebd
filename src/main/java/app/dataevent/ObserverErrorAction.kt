/*
 * Runs the error path for one DataEvent, shaped as a coroutine launch block: its error goes to
 * handleError, which calls errorHandler, then shows a retry alert, reports the error, or shows the
 * error view.
 */
package app.dataevent

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import ru.torrodex.dataevent.core.DataEvent

internal class ObserverErrorAction<T>(
    private val context: DataEventContext<T>,
    private val event: DataEvent<T>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    suspend operator fun invoke() {
        context.handleError(event.error)
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = this::invoke
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
