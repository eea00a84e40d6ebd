/*
 * Each call builds a new empty-state collector around the kept continuation, casts it to a suspend
 * function without arguments and runs it.
 */
package shops

import app.geo.ui.ShopFilterEmptyCollector
import kotlin.coroutines.Continuation

/**
 * The stores of the chosen city are loading: the filter screen's own collector runs, and the
 * screen's loading view covers this state.
 */
class ShopsLoadingAction(
    private val continuation: Continuation<Unit>?
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() =
        (ShopFilterEmptyCollector(continuation) as suspend () -> Unit).invoke()
}
