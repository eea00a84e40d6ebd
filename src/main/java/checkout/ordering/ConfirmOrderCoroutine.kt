/*
 * Reports order confirmation to the caller's LiveDataScope as two emissions: a loading event
 * first, then the converted result of confirmDelivery.
 */
package checkout.ordering

import androidx.lifecycle.LiveDataScope
import tracing.toDataEvent
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.delivery.ConfirmDeliveryParams
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel

suspend fun OrderingViewModel.confirmOrder(params : ConfirmDeliveryParams, collector: LiveDataScope<DataEvent<String>>) {
    // The loading event has both other fields null and stays the latest value until
    // confirmDelivery returns.
    collector.emit(DataEvent(DataEvent.Status.LOADING, null, null))
    collector.emit(deliveryRepository.confirmDelivery(params).toDataEvent())
}
