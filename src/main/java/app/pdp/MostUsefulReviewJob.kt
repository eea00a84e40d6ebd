/*
 * Loads the most useful reviews for a product by collecting the use case's flow and writing each
 * DataEvent into the view model's review holder. Unlike the cart jobs, this job emits no LOADING
 * event itself.
 */
package app.pdp

import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.reviews.Review
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsViewModel

class MostUsefulReviewJob(
    private val productId: String,
    private val viewModel: ProductDetailsViewModel
) {
    suspend operator fun invoke() {
        val flow = viewModel.getMostUsefulReviewsForProductUseCase.getReviews(productId)
        flow.collect(MostUsefulReviewCollector(viewModel))
    }

    private class MostUsefulReviewCollector(
        private val viewModel: ProductDetailsViewModel
    ) : FlowCollector<DataEvent<List<Review>>> {
        override suspend fun emit(result: DataEvent<List<Review>>) {
            // Each event overwrites the previous value, so observers see only the latest state
            // from the flow.
            viewModel._mostUsefulReviews.value = result
        }
    }
}
