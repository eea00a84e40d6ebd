/*
 * Declares one suspending call that yields loyalty content as a flow of Result values.
 */
package loyalty;

import kotlinx.coroutines.flow.Flow;
import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyContent;

interface LoyaltyContentFetcher {
    /**
     * Suspending call: the content flow comes back through the continuation.
     */
    suspend fun fetchContent(): Flow<Result<LoyaltyContent>>
}
