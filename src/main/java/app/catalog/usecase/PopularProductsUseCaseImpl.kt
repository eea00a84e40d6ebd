/*
 * Fetches the popular collection as a two-event flow: first a loading event carrying no data, then
 * the repository result converted by toDataEvent, with the work moved to the IO dispatcher by
 * flowOn.
 */
package app.catalog.usecase

import app.api.CollectionApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.PopularCollection
import tracing.toDataEvent

class PopularProductsUseCaseImpl(
    private val collectionRepository: CollectionApi
) : PopularItemsSource {

    override suspend fun fetchPopularItems(): Flow<DataEvent<PopularCollection>> =
        flow {
            emit(
                DataEvent<PopularCollection>(DataEvent.Status.LOADING, null, null)
            )
            // The collection key is a fixed literal, so every call asks for the same collection,
            // and no caller input reaches the request.
            emit(collectionRepository.getPopularCollection("mainPageTop").toDataEvent())
        }.flowOn(Dispatchers.IO)
}
