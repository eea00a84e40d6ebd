/*
 * Fetches size grid data for a product and reports it into a LiveDataScope. The job emits LOADING
 * first, then makes one suspending call that returns a Result instead of a flow. It emits SUCCESS
 * holding the string or ERROR holding the throwable.
 */
package app.pdp

import android.util.Log
import androidx.lifecycle.LiveDataScope
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsViewModel

class SizeGridsJob(
    private val productId: String,
    private val viewModel: ProductDetailsViewModel
) {
    suspend operator fun invoke(collector: LiveDataScope<DataEvent<String>>) {
        collector.emit(DataEvent(DataEvent.Status.LOADING, null, null))
        Log.d("PDP", "Requesting size grids")

        // The call returns a single Result, so the scope receives exactly one outcome event after
        // LOADING.
        val result : Result<String> = viewModel.getSizeGridsForProductUseCase.fetchStringResult(productId)

        result.onSuccess {
            Log.d("PDP", "Successfully received size grids data for product $productId")
            collector.emit(DataEvent(DataEvent.Status.SUCCESS, it, null))
        }

        result.onFailure {
            Log.d("PDP", "Failed to receive size grids data for product $productId")
            collector.emit(DataEvent(DataEvent.Status.ERROR, null, it))
        }
    }
}
