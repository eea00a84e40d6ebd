/*
 * Fetches the gift collection and copies every DataEvent the use case emits into the view model's
 * gift holder, in order.
 */
package app.home

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.GiftCollection
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel

internal class GiftIdeasLoader(private val viewModel: HomeViewModel) {
    /**
     * load suspends until the gift ideas flow completes.
     */
    suspend fun load() {
        Log.d("Home", "Requesting gift ideas")
        viewModel.getGiftIdeasUseCase.fetchGiftCollection().collect(GiftIdeasCollector(viewModel = viewModel))
    }

    private class GiftIdeasCollector(private val viewModel: HomeViewModel) : FlowCollector<DataEvent<GiftCollection>> {
        override suspend fun emit(value: DataEvent<GiftCollection>) {
            // giftHolder.value is read on each emit, so each event replaces the value of whatever
            // holder is current at that moment.
            viewModel.giftHolder.value.setValue(value)
        }
    }
}
