/*
 * Runs a city search for the given name and writes each emitted DataEvent straight into the view
 * model's regionLiveData.
 */
package app.observers

import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.geo.City
import ru.torrodex.mobileapp.presentation.ui.CommonViewModel

class FindCityContinuation(
    private val viewModel: CommonViewModel,
    private val cityName: String
) {

    suspend operator fun invoke() {
        val results = viewModel.getCitiesSuggestionsUseCase.searchCities(cityName)
        results.collect(FindCityCollector(viewModel))
    }

    private class FindCityCollector(private val viewModel: CommonViewModel) :
        FlowCollector<DataEvent<List<City>>> {
        override suspend fun emit(value: DataEvent<List<City>>) {
            // Assigning value calls setValue, which must run on the main thread, so this
            // collection has to happen on a main-thread coroutine.
            viewModel.regionLiveData.value = value
        }
    }
}
