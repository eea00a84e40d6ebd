/*
 * The flow is cold: getStores runs only when the flow is collected, once per collection, after
 * LOADING. A failed call comes out as an ERROR event, not as a thrown exception.
 */
package usecases

import app.api.StoreApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.stores.StoreList
import tracing.toDataEvent

/**
 * The shops of a region: LOADING, then the stores found for the postal code as one event.
 */
class GetShopsUseCase(private val storeApi: StoreApi) {
    suspend operator fun invoke(postalCode: String): Flow<DataEvent<StoreList>> =
        flow {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            emit(storeApi.getStores(postalCode).toDataEvent())
        }
}
