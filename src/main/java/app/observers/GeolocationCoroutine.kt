/*
 * Collects the flow from loadGeolocation and passes each event, whatever its status, to the
 * model's GeolocationLiveData.
 */
package app.observers

import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.geo.Geolocation
import ru.torrodex.mobileapp.presentation.ui.CommonViewModel

suspend fun CommonViewModel.GeolocationCoroutine() {
    this.getGeoByIpUseCase.loadGeolocation().collect(GeolocationEventCollector(this))
}

class GeolocationEventCollector(private val model: CommonViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast checks only the DataEvent type, and a value of another type throws
        // ClassCastException; the Geolocation argument is not checked.
        val event = value as DataEvent<Geolocation>

        model.GeolocationLiveData.value = event
    }

}
