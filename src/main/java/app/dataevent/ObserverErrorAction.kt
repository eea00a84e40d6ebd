package app.dataevent

import ru.torrodex.dataevent.core.DataEvent

/**
 * Bound to one event; forwards its error to the context's handlers.
 */
internal class ObserverErrorAction<T>(
    private val context: DataEventContext<T>,
    private val event: DataEvent<T>
) {
    suspend operator fun invoke() {
        context.handleError(event.error)
    }
}
