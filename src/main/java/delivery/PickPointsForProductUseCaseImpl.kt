/*
 * Implements PickPointSource by passing the string straight to DeliveryApi.getPickPoints and
 * returning its Result untouched, with no flow or threading of its own.
 */
package delivery

import app.api.DeliveryApi
import ru.torrodex.mobileapp.domain.models.delivery.PickPoint

/**
 * Pick points where the product (given by its id) can be collected, from the delivery repository.
 */
class PickPointsForProductUseCaseImpl(private val deliveryRepository: DeliveryApi) : PickPointSource {
    override suspend fun loadPickPoints(str: String): Result<List<PickPoint>> =
        deliveryRepository.getPickPoints(str)
}
