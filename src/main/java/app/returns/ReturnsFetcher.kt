package app.returns;

import ru.torrodex.mobileapp.domain.models.returns.Return;

/**
 * Interface that provides the ability to retrieve the return list.
 */
interface ReturnsFetcher {
    /**
     * The list of returns of the order with this id.
     */
    suspend fun fetchReturns(orderId: String): Result<List<Return>>
}
