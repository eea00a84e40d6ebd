/*
 * Emits LOADING, then the converted popular-collection result, running the request on
 * Dispatchers.IO once per collection.
 */
package app.catalog.usecase

import app.api.CollectionApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.PopularCollection
import tracing.toDataEvent

class GetRecommendedProductsUseCaseImpl(
    private val collectionRepository: CollectionApi
) : PopularCollectionSource {
    override suspend fun fetchPopularCollection(): Flow<DataEvent<PopularCollection>> {
        return flow<DataEvent<PopularCollection>> {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            // The same fixed key "emptyCartPage" is sent every time, so each call requests the
            // same collection whoever collects the flow.
            emit(collectionRepository.getPopularCollection("emptyCartPage").toDataEvent())
        }.flowOn(Dispatchers.IO)
    }
}
