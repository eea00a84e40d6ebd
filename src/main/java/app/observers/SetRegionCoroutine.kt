/*
 * Looks up a geolocation for a country and region and handles each event. On success it saves the
 * geolocation, changes region reserves and clears the region cache; on error it posts the error to
 * GeolocationLiveData.
 */
package app.observers

import cache.RegionCache
import status.DataEventStatus as DataEventStates
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.geo.Geolocation
import ru.torrodex.mobileapp.presentation.ui.CommonViewModel

suspend fun CommonViewModel.SetRegionCoroutine(countryID: String, regionID: String) {
    this.getGeoByPostalCodeUseCase.lookupGeolocation(countryID, regionID).collect(SetRegionCollector(this))
}

class SetRegionCollector(private val model: CommonViewModel) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast checks only the DataEvent type; the Geolocation argument is not checked.
        handleGeolocation(value as DataEvent<Geolocation>)
    }

    suspend fun handleGeolocation(event: DataEvent<Geolocation>) {
        if (DataEventStates.isSuccess(event)) {
            val geolocation = event.data!!
            model.saveGeolocation(geolocation, true)

            // collect() waits until the reserves flow completes and discards its values, so the
            // cache is cleared only afterwards.
            model.changeRegionReservesUseCase.changeRegionReserves().collect()
            // lists cached for the previous region are dropped
            RegionCache.primaryItems = emptyList()
            RegionCache.secondaryItems = emptyList()
        }

        if (DataEventStates.isError(event)) {
            // The two checks are separate, so an event matching neither of them is ignored.
            val error = event.error!!
            model.GeolocationLiveData.value = DataEvent(DataEvent.Status.ERROR, null, error)
        }

    }
}
