package app.home

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel

internal class YouMayLikeProductsLoader(private val viewModel: HomeViewModel) {
    /**
     * load suspends until the YouMayLike flow completes.
     */
    suspend fun load() {
        Log.d("Home", "Requesting YouMayLike products")
        viewModel.youMayLikeUseCase.fetchYouMayLike().collect(YouMayLikeProductsCollector(viewModel = viewModel))
    }

    private class YouMayLikeProductsCollector(private val viewModel: HomeViewModel) : FlowCollector<DataEvent<List<ItemCard>>> {
        override suspend fun emit(value: DataEvent<List<ItemCard>>) {
            // The holder's value is read anew on each event, so every event, loading or error
            // included, reaches its current value.
            viewModel.youMayLikeHolder.value.l(value)
        }
    }
}
