/*
 * Feeds the popular-products collection into the home view model: load logs the request and
 * collects the use case's flow, and the collector passes every DataEvent unchanged into
 * popularHolder, one write per emission.
 */
package app.home

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.PopularCollection
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel

internal class PopularProductsLoader(private val viewModel: HomeViewModel) {
    /**
     * Returns only after the flow completes, and flow errors propagate out.
     */
    suspend fun load() {
        Log.d("Home", "Requesting popular products")
        viewModel.getPopularProductsUseCase.fetchPopularItems().collect(PopularProductsCollector(viewModel = viewModel))
    }

    private class PopularProductsCollector(private val viewModel: HomeViewModel) : FlowCollector<DataEvent<PopularCollection>> {
        override suspend fun emit(value: DataEvent<PopularCollection>) {
            viewModel.popularHolder.value.setValue(value)
        }
    }
}
