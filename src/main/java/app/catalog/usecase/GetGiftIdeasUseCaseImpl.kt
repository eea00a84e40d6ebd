/*
 * Exposes the gift collection as a cold flow with two emissions: a LOADING event, then the
 * repository result converted by toDataEvent. Both are produced on the IO dispatcher.
 */
package app.catalog.usecase

import app.api.CollectionApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.GiftCollection
import tracing.toDataEvent

class GetGiftIdeasUseCaseImpl(
    private val collectionRepository: CollectionApi
) : GiftCollectionSource {
    override suspend fun fetchGiftCollection(): Flow<DataEvent<GiftCollection>> {
        return flow {
            // Data and error are both null here, so collectors see a state before the request
            // returns.
            emit(DataEvent<GiftCollection>(DataEvent.Status.LOADING, null, null))

            val result = collectionRepository.getGiftCollection()
            emit(result.toDataEvent())
        }.flowOn(Dispatchers.IO)
    }
}
