/*
 * Runs one add-to-cart request for a single article and reports its progress as DataEvent values
 * into a LiveDataScope. The job first emits a LOADING event, then collects the use case's flow
 * through a private collector that turns each Result into either a SUCCESS event holding the
 * Boolean or an ERROR event holding the throwable.
 */
package app.pdp

import android.util.Log
import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsViewModel

/**
 * Implementing the suspend function type lets an instance be passed wherever a suspending block
 * taking the scope is expected.
 */
class AddArticleToCartJob(
    private val articleId: String,
    private val viewModel: ProductDetailsViewModel
) : suspend (LiveDataScope<DataEvent<Boolean>>) -> Unit {
    override suspend operator fun invoke(collector: LiveDataScope<DataEvent<Boolean>>) {
        collector.emit(DataEvent(DataEvent.Status.LOADING, null, null))
        Log.d("PDP","Adding article $articleId to cart")

        val flow = viewModel.addToCartUseCase.checkItemFlag(articleId, 1)
        // Collection suspends until the flow completes, and every Result it emits adds one more
        // event after LOADING.
        flow.collect(AddArticleToCartCollector(articleId, collector))
    }

    private class AddArticleToCartCollector(
        private val articleId: String,
        private val liveData: LiveDataScope<DataEvent<Boolean>>
    ) : FlowCollector<Result<Boolean>> {

        override suspend fun emit(result: Result<Boolean>) {
            result.onSuccess {
                Log.d("PDP","Article $articleId successfully added to cart")
                liveData.emit(
                    DataEvent(
                        DataEvent.Status.SUCCESS,
                        it,
                        null
                    )
                )
            }

            // A Result is either success or failure, so only one of these two blocks runs for each
            // emitted value.
            result.onFailure {
                Log.e(
                    "PDP",
                    "Failed to add article $articleId to cart. Reason: " + it.message, it
                )
                liveData.emit(DataEvent(DataEvent.Status.ERROR, null, it))
            }
        }
    }
}
