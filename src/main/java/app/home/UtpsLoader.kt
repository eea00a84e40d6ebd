/*
 * Feeds UTPs into the home view model: load collects the use case's flow, and the nested collector
 * writes each DataEvent it receives into utpHolder without changing it.
 */
package app.home

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.Utp
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel

internal class UtpsLoader(private val viewModel: HomeViewModel) {
    /**
     * Returns only when the flow completes.
     */
    suspend fun load() {
        Log.d("Home", "Requesting UTPs")
        viewModel.getUtpsUseCase.fetchUtps().collect(UtpsCollector(viewModel = viewModel))
    }

    private class UtpsCollector(private val viewModel: HomeViewModel) : FlowCollector<DataEvent<List<Utp>>> {
        override suspend fun emit(value: DataEvent<List<Utp>>) {
            viewModel.utpHolder.value.setValue(value)
        }
    }
}
