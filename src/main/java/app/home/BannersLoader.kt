/*
 * Fetches home banners and copies every DataEvent the use case emits into the view model's banners
 * holder, in order.
 */
package app.home

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.Banner
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel

internal class BannersLoader(private val viewModel: HomeViewModel) {
    /**
     * load suspends until the banners flow completes.
     */
    suspend fun load() {
        Log.d("Home", "Requesting banners")
        viewModel.getBannersUseCase.fetchBanners().collect(BannersCollector(viewModel = viewModel))
    }

    private class BannersCollector(private val viewModel: HomeViewModel) : FlowCollector<DataEvent<List<Banner>>> {
        override suspend fun emit(value: DataEvent<List<Banner>>) {
            // bannersHolder.value is read on each emit, so every event goes to whatever holder is
            // current and replaces its previous value.
            viewModel.bannersHolder.value.setValue(value)
        }
    }
}
