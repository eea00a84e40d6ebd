/*
 * Applies a promo code by emitting a loading event first. It then hands each validation result to
 * a PromoResultCollector, which writes to the same LiveData scope.
 */
package app.cart

import android.util.Log
import androidx.lifecycle.LiveDataScope
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel

internal class PromoCodeApplyCoroutine(
    private val promoCode: String,
    private val viewModel: CartViewModel
) {
    suspend operator fun invoke(liveData: LiveDataScope<DataEvent<Cart>>) {
        liveData.emit(DataEvent(DataEvent.Status.LOADING, null, null))
        Log.d("Cart", "Applying promo code $promoCode")
        val flow = viewModel.itemValidator.validateItem(promoCode)
        val collector = PromoResultCollector(promoCode, liveData, viewModel)
        // Suspends until the validation flow completes.
        flow.collect(collector)
    }
}
