/*
 * Fetches the you-may-like collection as a flow on the IO dispatcher that first emits a loading
 * event with null data and then the repository result converted through toDataEvent.
 */
package app.catalog.usecase

import app.api.CollectionApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.YouMayLikeCollection
import tracing.toDataEvent

class YouMayLikeProductsUseCaseImpl(
    private val collectionRepository: CollectionApi
) : YouMayLikeSource {

    override suspend fun fetchYouMayLike(): Flow<DataEvent<YouMayLikeCollection>> =
        flow {
            emit(
                DataEvent<YouMayLikeCollection>(DataEvent.Status.LOADING, null, null)
            )
            // Each collection repeats the request, because the flow keeps no cached result between
            // collectors.
            emit(collectionRepository.getYouMayLikeCollection().toDataEvent())
        }.flowOn(Dispatchers.IO)
}
