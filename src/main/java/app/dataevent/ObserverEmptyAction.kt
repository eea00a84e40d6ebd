package app.dataevent

/**
 * Runs emptyBlock, unlike the completion path's emptyAction.
 */
internal class ObserverEmptyAction<T>(private val context: DataEventContext<T>) {
    suspend operator fun invoke() {
        context.emptyHandler()
    }
}
