package app.returns;

import ru.torrodex.mobileapp.domain.models.returns.ReturnRequest;

/**
 * Interface that provides the ability to submit a return request.
 */
interface ReturnSubmitter {
    /**
     * Completes with the id of the created return.
     */
    suspend fun submitReturn(returnRequest: ReturnRequest): Result<String>
}
