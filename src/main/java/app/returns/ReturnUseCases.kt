/*
 * Three thin classes bind the returns interfaces to their repositories; each method forwards its
 * argument and hands back the repository's Result unchanged.
 */
package app.returns

import app.api.ReasonApi
import app.api.ReturnApi
import ru.torrodex.mobileapp.domain.models.returns.Return
import ru.torrodex.mobileapp.domain.models.returns.ReturnReason
import ru.torrodex.mobileapp.domain.models.returns.ReturnRequest

/** The returns of one order from the returns repository. */
class ReturnsFetcherImpl(private val returnsRepository: ReturnApi) : ReturnsFetcher {
    /**
     * The order id goes through untouched, so an empty id reaches the repository as it is.
     */
    override suspend fun fetchReturns(orderId: String): Result<List<Return>> = returnsRepository.getReturns(orderId)
}

/** The return reasons from the dictionary repository. */
class ReturnReasonsFetcherImpl(private val reasonRepository: ReasonApi) : ReturnReasonsFetcher {
    override suspend fun fetchReturnReasons(): Result<List<ReturnReason>> = reasonRepository.getReturnReasons()
}

/** Sends the return request; the result is the id of the created return. */
class ReturnSubmitterImpl(private val returnsRepository: ReturnApi) : ReturnSubmitter {
    /**
     * The id comes straight from createReturn, with no mapping or retry here.
     */
    override suspend fun submitReturn(returnRequest: ReturnRequest): Result<String> = returnsRepository.createReturn(returnRequest)
}
