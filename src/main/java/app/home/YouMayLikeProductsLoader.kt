/*
 * Feeds the you-may-like collection into the home view model: load logs the request and collects
 * the use case's flow, and the collector writes each DataEvent, unchanged and in emission order,
 * into youMayLikeHolder.
 */
package app.home

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.YouMayLikeCollection
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel

internal class YouMayLikeProductsLoader(private val viewModel: HomeViewModel) {
    /**
     * Suspends until the flow completes, and flow exceptions propagate out.
     */
    suspend fun load() {
        Log.d("Home", "Requesting YouMayLike products")
        viewModel.getYouMayLikeProductsUseCase.fetchYouMayLike().collect(YouMayLikeProductsCollector(viewModel = viewModel))
    }

    private class YouMayLikeProductsCollector(private val viewModel: HomeViewModel) : FlowCollector<DataEvent<YouMayLikeCollection>> {
        override suspend fun emit(value: DataEvent<YouMayLikeCollection>) {
            viewModel.youMayLikeHolder.value.setValue(value)
        }
    }
}
