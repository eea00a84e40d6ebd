/*
 * Wraps the accessories lookup for one product in a cold flow that emits a LOADING event first,
 * then the repository result converted by toDataEvent. Nothing runs until the flow is collected,
 * each collection repeats the request, and flowOn moves it onto Dispatchers.IO.
 */
package app.catalog.usecase

import app.api.CollectionApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.AccessoriesCollection
import tracing.toDataEvent

class GetAccessoriesForProductUseCaseImpl(
    private val collectionRepository: CollectionApi
) : AccessoriesSource {
    override suspend fun fetchAccessories(productId: String): Flow<DataEvent<AccessoriesCollection>> {
        return flow<DataEvent<AccessoriesCollection>> {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            emit(collectionRepository.getAccessoriesCollection(productId).toDataEvent())
        }.flowOn(Dispatchers.IO)
    }
}
