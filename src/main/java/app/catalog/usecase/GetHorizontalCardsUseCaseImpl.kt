/*
 * Turns the horizontal card request into a cold flow with two emissions: a LOADING event with no
 * data or error, then the repository result mapped through toDataEvent. The upstream runs on
 * Dispatchers.IO.
 */
package app.catalog.usecase

import app.api.HomeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.HorizontalCard
import tracing.toDataEvent

class GetHorizontalCardsUseCaseImpl(
    private val contentRepository: HomeApi
) : HorizontalCardSource {
    override suspend fun fetchHorizontalCards(): Flow<DataEvent<List<HorizontalCard>>> {
        return flow {
            emit(DataEvent<List<HorizontalCard>>(DataEvent.Status.LOADING, null, null))

            // Nothing is cached, so each collection of the flow calls getHorizontalCards again.
            val result = contentRepository.getHorizontalCards()

            emit(result.toDataEvent())
        }.flowOn(Dispatchers.IO)
    }
}
