/*
 * The reasons come wrapped in a Result, so callers check it for failure.
 */
package app.returns;

import ru.torrodex.mobileapp.domain.models.returns.ReturnReason;

/**
 * Interface that provides the ability to retrieve return reasons.
 */
interface ReturnReasonsFetcher {
    suspend fun fetchReturnReasons(): Result<List<ReturnReason>>
}
