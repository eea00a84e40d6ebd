/*
 * Lists the reasons for cancelling an order and for returning goods, each fetched with no
 * arguments and wrapped in Result.
 */
package app.api;

import ru.torrodex.mobileapp.domain.models.order.CancellationReason;
import ru.torrodex.mobileapp.domain.models.returns.ReturnReason;

interface ReasonApi {
    /**
     * Takes no order id, so the same reasons come back for every order.
     */
    suspend fun getCancellationReasons(): Result<List<CancellationReason>>

    /**
     * Return reasons are likewise fetched without an order id.
     */
    suspend fun getReturnReasons(): Result<List<ReturnReason>>
}
