/*
 * Returns per order: listing the existing returns of one order id, and creating a new return from
 * a ReturnRequest.
 */
package app.api;

import ru.torrodex.mobileapp.domain.models.returns.Return;
import ru.torrodex.mobileapp.domain.models.returns.ReturnRequest;

interface ReturnApi {
    /**
     * Returns are listed per order id.
     */
    suspend fun getReturns(orderId: String): Result<List<Return>>

    /**
     * Completes with a String, not the created Return.
     */
    suspend fun createReturn(request: ReturnRequest): Result<String>
}
