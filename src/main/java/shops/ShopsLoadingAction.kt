package shops

import kotlin.coroutines.Continuation

/**
 * The stores of the chosen city are loading; the screen's own loading view covers this state.
 */
class ShopsLoadingAction(
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend () -> Unit {
    override suspend fun invoke() {}
}
