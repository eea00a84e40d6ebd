/*
 * Fetches the user's loyalty data as a flow that first signals loading and then emits the
 * converted API result, running upstream on IO.
 */
package loyalty

import app.api.LoyaltyApi
import tracing.toDataEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.loyalty.UserLoyalty

class GetUserBonusesUseCaseImpl(
    val loyaltyRepository: LoyaltyApi,
) : UserLoyaltyFetcher {

    override suspend fun fetchUserLoyalty(): Flow<DataEvent<UserLoyalty>> {
        return flow {
            // Collectors get this loading state before the request starts.
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            val result = loyaltyRepository.getUserLoyalty()
            // The API result is converted into the final event by toDataEvent.
            emit(result.toDataEvent())
        }.flowOn(Dispatchers.IO)
    }

}
