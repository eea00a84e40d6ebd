/*
 * Streams the age-group list as a LOADING event followed by the converted repository result. The
 * request is made only when the flow is collected, and flowOn moves that upstream work onto
 * Dispatchers.IO.
 */
package app.catalog.usecase

import app.api.HomeApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.AgeGroup
import tracing.toDataEvent

class GetAgeGroupsUseCaseImpl(
    private val contentRepository: HomeApi
) : AgeGroupSource {
    override suspend fun fetchAgeGroups(): Flow<DataEvent<List<AgeGroup>>> {
        return flow<DataEvent<List<AgeGroup>>> {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            emit(contentRepository.getAgeGroups().toDataEvent())
        }.flowOn(Dispatchers.IO)
    }
}
