package app.dataevent

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import ru.torrodex.dataevent.core.DataEvent

/**
 * Forwards the event's data; null data goes down the empty path. DataEventObserver launches it as
 * the block of a coroutine, so it is built with the launch's (unused) continuation slot.
 */
internal class ObserverValueAction<T>(
    private val context: DataEventContext<T>,
    private val event: DataEvent<T>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    suspend operator fun invoke() {
        context.handleValue(event.data)
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = this::invoke
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
