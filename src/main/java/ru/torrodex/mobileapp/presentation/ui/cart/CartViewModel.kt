package ru.torrodex.mobileapp.presentation.ui.cart

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import cart.usecases.CartAvailabilityFetcher
import cart.usecases.CartFetcher
import cart.usecases.CartItemsIdUpdater
import cart.usecases.CartItemsUpdater
import cart.usecases.CartRefresher
import cart.usecases.ItemFlagChecker
import cart.usecases.ItemFlagSetter
import cart.usecases.ItemIdsRemover
import cart.usecases.ItemRemover
import cart.usecases.ItemValidator
import cart.usecases.QuantityChecker
import cart.usecases.QuantityUpdater
import app.catalog.usecase.PopularCollectionSource
import app.catalog.usecase.SportSource
import kotlinx.coroutines.flow.map
import tracing.toDataEvent
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.cart.Cart

/**
 * Of the injected use cases, only getCartUseCase is called here.
 */
internal class CartViewModel(
    private val getCartUseCase: CartFetcher,
    private val getCheckoutCartUseCase: CartRefresher,

    private val addToCartUseCase: ItemFlagChecker,
    private val addToCheckoutCartUseCase: ItemFlagSetter,
    private val deleteFromCheckoutCartUseCase: ItemIdsRemover,

    private val deleteOneItemFromCheckoutCartUseCase: ItemRemover,
    private val createCheckoutCartUseCase: CartItemsIdUpdater,
    private val changeItemQuantityInCartUseCase: QuantityUpdater,
    private val changeItemQuantityInCheckoutCartUseCase: QuantityChecker,
    private val applyPromoCodeToCartUseCase: ItemValidator,
    private val getRecommendedProductsUseCase: PopularCollectionSource,
    private val getCartAvailabilityUseCase: CartAvailabilityFetcher,
    private val updateCheckoutCartUseCase: CartItemsUpdater,
    private val getSportsUseCase: SportSource,
) : ViewModel() {

    /**
     * Mutable holder that callers see only through the read-only cartLiveData. Its data is
     * nullable, so an event can carry no cart.
     */
    private val cartLiveDataSource by lazy { MutableLiveData<DataEvent<Cart?>>() }

    val cartLiveData: LiveData<DataEvent<Cart?>> by lazy { cartLiveDataSource }

    private val checkoutLiveDataSource by lazy { MutableLiveData<DataEvent<Cart?>>() }

    val checkoutLiveData: LiveData<DataEvent<Cart?>> by lazy { checkoutLiveDataSource }

    /**
     * Each call builds a new LiveData whose block starts once it gains an active observer, so
     * every caller triggers its own fetch.
     */
    fun getCart(): LiveData<DataEvent<Cart>> {
        return liveData {
            // Observers get LOADING, with no data and no error, before the first fetched value.
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            Log.d("Cart","Getting cart")
            val res = getCartUseCase.fetchCart().map { it.toDataEvent() }
            // Relays each value the fetch flow emits, mapped to a DataEvent, for as long as the
            // returned LiveData is observed.
            emitSource(res.asLiveData())
        }
    }

}
