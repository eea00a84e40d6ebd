/*
 * Emits the viewed collection as a cold flow with two emissions: a LOADING event carrying neither
 * data nor error, then the ViewedApi result converted with toDataEvent. Both steps run on the IO
 * dispatcher.
 */
package app.catalog.usecase

import app.api.ViewedApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.ViewedCollection
import tracing.toDataEvent

class GetViewedProductsUseCaseImpl(
    private val viewedRepository: ViewedApi
) : ViewedCollectionSource {
    override suspend fun fetchViewedCollection(): Flow<DataEvent<ViewedCollection>> {
        return flow {
            emit(DataEvent<ViewedCollection>(DataEvent.Status.LOADING, null, null))

            // The request starts only once a collector resumes after the LOADING emission.
            val result = viewedRepository.getViewedCollection()
            emit(result.toDataEvent())
        }.flowOn(Dispatchers.IO)
    }
}
