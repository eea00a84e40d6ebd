/*
 * Collector that pushes each value it receives into the view model's recommended products
 * LiveData.
 */
package app.cart

import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.PopularCollection
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel

internal class RecommendedProductsCollector<T>(
    private val viewModel: CartViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // postValue allows emission off the main thread, and rapid posts may collapse to the
        // latest one.
        viewModel.recommendedProductsLiveData.postValue(value as DataEvent<PopularCollection>)
    }
}
