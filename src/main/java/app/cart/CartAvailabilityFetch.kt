/*
 * Feeds a LiveData builder scope with cart availability: a loading event first, then every event
 * from the fetcher's flow mapped through CartAvailabilityFlow.
 */
package app.cart

import android.util.Log
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.cart.CartAvailability
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel

internal suspend fun CartViewModel.fetchCartAvailability(
    scope: LiveDataScope<DataEvent<out CartAvailability>>,
) {
    Log.d("Cart", "Getting cart availability")
    // The loading event carries neither data nor error, so observers see progress before any
    // result arrives.
    scope.emit(DataEvent(DataEvent.Status.LOADING, null, null))
    // From here on the scope follows the mapped availability flow
    scope.emitSource(CartAvailabilityFlow(cartAvailabilityFetcher.fetchAvailability()).asLiveData())
}
