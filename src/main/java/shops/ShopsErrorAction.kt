/*
 * Each call builds a new error collector around the kept continuation, casts it to a suspend
 * function of Throwable? and passes it the error, null included.
 */
package shops

import app.geo.ui.ShopFilterErrorCollector
import kotlin.coroutines.Continuation

/**
 * The stores of the chosen city could not be loaded: the filter screen's own collector runs, and
 * the screen's error view already shows the failure.
 */
class ShopsErrorAction(
    private val continuation: Continuation<Unit>?
) : suspend (Throwable?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(error: Throwable?) =
        (ShopFilterErrorCollector(continuation) as suspend (Throwable?) -> Unit).invoke(error)
}
