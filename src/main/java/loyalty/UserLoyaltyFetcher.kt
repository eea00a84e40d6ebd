/*
 * Declares one suspending call that yields the user's loyalty state as a flow of DataEvent values.
 */
package loyalty;

import kotlinx.coroutines.flow.Flow;
import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.loyalty.UserLoyalty;

interface UserLoyaltyFetcher {
    /**
     * Suspending call: the loyalty flow comes back through the continuation.
     */
    suspend fun fetchUserLoyalty(): Flow<DataEvent<UserLoyalty>>
}
