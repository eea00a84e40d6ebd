package ru.torrodex.mobileapp.domain.usecases.catalog

import app.api.HomeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.Sport
import tracing.toDataEvent
import app.catalog.usecase.SportSource

/**
 * Use case implementation for retrieving Sports data.
 *
 * This class is responsible for making calls to the content repository.
 * It follows the domain-layer's responsibility to retrieve sports data.
 *
 * @param contentRepository Data-layer [HomeApi] for content loading.
 */
class GetSportsUseCaseImpl(
    private val contentRepository: HomeApi
) : SportSource {
    /**
     * Fetch sports.
     *
     * @return Flow<DataEvent<List<Sport>>>
     */
    override suspend fun fetchSports(): Flow<DataEvent<List<Sport>>> = flow {
        // Emit the loading state
        emit(DataEvent(DataEvent.Status.LOADING, null, null))


        // Each collection repeats this request, since the flow is cold. It runs on the IO
        // dispatcher through flowOn. The LOADING event above always precedes its result, which
        // toDataEvent turns into the final event.
        val sportsResult = contentRepository.getSports()


        // Convert the result to a DataEvent and emit it
        emit(sportsResult.toDataEvent())
    }.flowOn(Dispatchers.IO)
}
