/*
 * Collector that posts each received value, cast as a sports event, into the view model's sports
 * LiveData.
 */
package app.cart

import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.Sport
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel

internal class SportsCollector<T>(
    private val viewModel: CartViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.sportsLiveData.postValue(value as DataEvent<List<Sport>>)
    }
}
