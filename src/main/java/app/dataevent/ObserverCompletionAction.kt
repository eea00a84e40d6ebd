package app.dataevent

/**
 * Completion maps to handleEmpty, which runs emptyAction and hides loading.
 */
internal class ObserverCompletionAction<T>(private val context: DataEventContext<T>) {
    suspend operator fun invoke() {
        context.handleEmpty()
    }
}
