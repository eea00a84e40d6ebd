package app.dataevent

import ru.torrodex.dataevent.core.DataEvent

/**
 * Forwards the event's data; null data goes down the empty path.
 */
internal class ObserverValueAction<T>(
    private val context: DataEventContext<T>,
    private val event: DataEvent<T>
) {

    suspend operator fun invoke() {
        context.handleValue(event.data)
    }
}
