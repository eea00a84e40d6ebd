/*
 * Declares one suspending call that yields the loyalty operations as a flow of PagingData for a
 * paged list.
 */
package loyalty;

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow;
import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyHistory;

interface LoyaltyHistoryFetcher {
    /**
     * Suspending call: the paged flow comes back through the continuation.
     */
    suspend fun fetchHistory(): Flow<PagingData<LoyaltyHistory.Operation>>
}
