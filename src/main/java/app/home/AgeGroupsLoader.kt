/*
 * Feeds age groups into the home view model: load collects the use case's flow, and the collector
 * writes every DataEvent, unchanged and in order, into ageGroupsHolder.
 */
package app.home

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.AgeGroup
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel

internal class AgeGroupsLoader(private val viewModel: HomeViewModel) {
    /**
     * Returns only once the flow completes, and an error raised by the flow propagates out of
     * load.
     */
    suspend fun load() {
        Log.d("Home", "Requesting age groups")
        viewModel.getAgeGroupsUseCase.fetchAgeGroups().collect(AgeGroupsCollector(viewModel = viewModel))
    }

    private class AgeGroupsCollector(private val viewModel: HomeViewModel) : FlowCollector<DataEvent<List<AgeGroup>>> {
        override suspend fun emit(value: DataEvent<List<AgeGroup>>) {
            viewModel.ageGroupsHolder.value.setValue(value)
        }
    }
}
