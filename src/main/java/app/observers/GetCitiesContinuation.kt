/*
 * Loads the city list and pushes each emitted DataEvent into the view model's citiesLiveData as it
 * arrives.
 */
package app.observers

import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.geo.City
import ru.torrodex.mobileapp.presentation.ui.CommonViewModel

class GetCitiesContinuation(private val viewModel: CommonViewModel) {

    suspend operator fun invoke() {
        val results = viewModel.getCitiesUseCase.loadCities()
        results.collect(GetCitiesCollector(viewModel))
    }

    private class GetCitiesCollector(private val viewModel: CommonViewModel) : FlowCollector<DataEvent<List<City>>> {
        override suspend fun emit(value: DataEvent<List<City>>) {
            // Uses setValue, so collection must run on the main thread.
            viewModel.citiesLiveData.value = value
        }
    }
}
