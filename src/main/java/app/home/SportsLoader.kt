/*
 * Feeds sports into the home view model: load collects the use case's flow, and the collector
 * writes each emitted DataEvent, unchanged and in order, into sportsHolder.
 */
package app.home

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.Sport
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel

internal class SportsLoader(private val viewModel: HomeViewModel) {
    /**
     * Suspends until the flow completes, and an exception from the flow propagates to the caller.
     */
    suspend fun load() {
        Log.d("Home", "Requesting sports")
        viewModel.getSportsUseCase.fetchSports().collect(SportsCollector(viewModel = viewModel))
    }

    private class SportsCollector(private val viewModel: HomeViewModel) : FlowCollector<DataEvent<List<Sport>>> {
        override suspend fun emit(value: DataEvent<List<Sport>>) {
            viewModel.sportsHolder.value.setValue(value)
        }
    }
}
