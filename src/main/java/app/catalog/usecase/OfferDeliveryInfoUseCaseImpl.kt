/*
 * Turns one logistic-info lookup into a two-step event stream: a loading event with null data
 * first, then the repository result mapped through toDataEvent, with the work on the IO
 * dispatcher.
 */
package app.catalog.usecase

import app.api.DeliveryApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.product.LogisticInfo
import tracing.toDataEvent

class OfferDeliveryInfoUseCaseImpl(
    private val deliveryRepository: DeliveryApi
) : LogisticInfoSource {

    override suspend fun fetchLogisticInfo(productId: String): Flow<DataEvent<LogisticInfo>> {
        return flow {
            // The loading event goes out before the request, so a collector can show progress
            // while the lookup is still running.
            emit(
                DataEvent<LogisticInfo>(DataEvent.Status.LOADING, null, null)
            )
            emit(deliveryRepository.getLogisticInfo(productId).toDataEvent())
        }.flowOn(Dispatchers.IO)
    }
}
