package shops

import kotlin.coroutines.Continuation

/**
 * The stores of the chosen city could not be loaded. The screen's own error view already shows
 * the failure, so the services list is simply left empty.
 */
class ShopsErrorAction(
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (Throwable?) -> Unit {
    override suspend fun invoke(error: Throwable?) {}
}
