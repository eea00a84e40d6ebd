/*
 * Fetches loyalty content as a cold flow that emits the API's Result once per collection, with the
 * call shifted onto the IO dispatcher.
 */
package loyalty

import app.api.LoyaltyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyContent

class GetLoyaltyInformationUseCaseImpl(
    val loyaltyRepository: LoyaltyApi
) : LoyaltyContentFetcher {

    override suspend fun fetchContent(): Flow<Result<LoyaltyContent>> {
        return flow {
            // The request only runs when a collector starts collecting.
            emit(loyaltyRepository.getLoyaltyContent())
        }.flowOn(Dispatchers.IO)
    }

}
