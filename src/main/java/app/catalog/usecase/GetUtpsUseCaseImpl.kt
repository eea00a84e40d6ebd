/*
 * Fetches the Utp list as a cold flow of DataEvent: a LOADING event first, then the HomeApi result
 * converted by toDataEvent. The work runs on Dispatchers.IO.
 */
package app.catalog.usecase

import app.api.HomeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.Utp
import tracing.toDataEvent

class GetUtpsUseCaseImpl(
    private val contentRepository: HomeApi
) : UtpSource {
    override suspend fun fetchUtps(): Flow<DataEvent<List<Utp>>> {
        return flow {
            emit(DataEvent<List<Utp>>(DataEvent.Status.LOADING, null, null))

            // The request waits until after LOADING is emitted and is repeated on every
            // collection.
            val result = contentRepository.getUtps()

            emit(result.toDataEvent())
        }.flowOn(Dispatchers.IO)
    }
}
