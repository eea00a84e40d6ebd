/*
 * Feeds horizontal cards into the home view model: load collects the use case's flow, and the
 * nested collector writes each emitted DataEvent, unchanged and in emission order, into
 * horizontalHolder.
 */
package app.home

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.HorizontalCard
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel

internal class HorizontalCardsLoader(private val viewModel: HomeViewModel) {
    /**
     * Suspends until the flow completes, and any exception from the flow propagates to the caller.
     */
    suspend fun load() {
        Log.d("Home", "Requesting horizontal cards")
        viewModel.getHorizontalCardsUseCase.fetchHorizontalCards().collect(HorizontalCardsCollector(viewModel = viewModel))
    }

    private class HorizontalCardsCollector(private val viewModel: HomeViewModel) : FlowCollector<DataEvent<List<HorizontalCard>>> {
        override suspend fun emit(value: DataEvent<List<HorizontalCard>>) {
            viewModel.horizontalHolder.value.setValue(value)
        }
    }
}
