/*
 * Loads the viewed-products collection by collecting the use case's flow and copying each
 * DataEvent into the view model's holder. The job takes no product id, and it adds no LOADING
 * event of its own.
 */
package app.pdp

import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.ViewedCollection
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsViewModel

class ViewedProductsJob(
    private val viewModel: ProductDetailsViewModel
) {
    suspend operator fun invoke() {
        val flow = viewModel.getViewedProductsUseCase.fetchViewedCollection()
        flow.collect(ViewedProductsCollector(viewModel))
    }

    private class ViewedProductsCollector(
        private val viewModel: ProductDetailsViewModel
    ) : FlowCollector<DataEvent<ViewedCollection>> {
        override suspend fun emit(result: DataEvent<ViewedCollection>) {
            // Each emitted event replaces the previous value, so the last event of the flow is
            // what remains.
            viewModel._viewedProducts.value = result
        }
    }
}
