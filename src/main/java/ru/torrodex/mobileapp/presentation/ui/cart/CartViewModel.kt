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
import kotlinx.coroutines.flow.onEach
import tracing.toDataEvent
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams
import app.cart.CartChangeQuantityCoroutine
import app.cart.CartUpdateCoroutine
import app.cart.CreateCheckoutCartFlow
import app.cart.DeleteFromCartFlow
import app.cart.fetchCartAvailability
import ru.torrodex.mobileapp.domain.models.cart.CartAvailability
import app.cart.PromoCodeApplyCoroutine
import app.cart.ReturnToCartCoroutine
import ru.torrodex.mobileapp.domain.models.catalog.PopularCollection
import ru.torrodex.mobileapp.domain.models.catalog.Sport

/**
 * The use cases are read by the cart's coroutines and flows in app.cart.
 */
class CartViewModel(
    val cartFetcher: CartFetcher,
    val cartRefresher: CartRefresher,

    val addToMainCart: ItemFlagChecker,
    val addToCheckoutCart: ItemFlagSetter,
    val itemIdsRemover: ItemIdsRemover,

    val itemRemover: ItemRemover,
    val cartItemsIdUpdater: CartItemsIdUpdater,
    val quantityUpdater: QuantityUpdater,
    val quantityChecker: QuantityChecker,
    val itemValidator: ItemValidator,
    val popularCollectionSource: PopularCollectionSource,
    val cartAvailabilityFetcher: CartAvailabilityFetcher,
    val cartItemsUpdater: CartItemsUpdater,
    val sportSource: SportSource,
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
     * Sports and recommended products shown on the empty cart; filled by fetchSports and
     * fetchRecommendedProducts.
     */
    val sportsLiveData = MutableLiveData<DataEvent<List<Sport>>>()

    val recommendedProductsLiveData = MutableLiveData<DataEvent<PopularCollection>>()

    /**
     * The rows of the last fetched cart; the cart observers put an updated row back in its place.
     * cartItems is the same list under the name the item observer uses.
     */
    @JvmField
    val items: MutableList<Cart.CartItem> = mutableListOf()

    @JvmField
    val cartItems: MutableList<Cart.CartItem> = items

    /** Forgets the rows of the last fetched cart (the user has logged out). */
    fun clear() = items.clear()

    /**
     * Each call builds a new LiveData whose block starts once it gains an active observer, so
     * every caller triggers its own fetch.
     */
    fun cartData(): LiveData<DataEvent<Cart>> {
        return liveData {
            // Observers get LOADING, with no data and no error, before the first fetched value.
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            Log.d("Cart","Getting cart")
            val res = cartFetcher.fetchCart().map { it.toDataEvent() }
                .onEach { event -> event.data?.let { cart -> items.clear(); items.addAll(cart.items) } }
            // Relays each value the fetch flow emits, mapped to a DataEvent, for as long as the
            // returned LiveData is observed.
            emitSource(res.asLiveData())
        }
    }

    /**
     * Sets the quantity of the item in the main cart, then in the checkout cart; the refreshed
     * cart comes back.
     */
    fun cartChangeQuantity(item: Cart.CartItem, quantity: Int): LiveData<DataEvent<Cart>> =
        liveData { CartChangeQuantityCoroutine(item, quantity, this@CartViewModel)(this) }

    /**
     * Puts a deleted item back into the main and checkout carts.
     */
    fun returnToCart(item: Cart.CartItem): LiveData<DataEvent<Cart>> =
        liveData(block = ReturnToCartCoroutine(item, this))

    /**
     * Removes one item from the checkout cart; the refreshed checkout cart comes back.
     */
    fun deleteCartItem(item: Cart.CartItem): LiveData<DataEvent<Cart>> =
        liveData {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            Log.d("Cart", "Deleting item ${item.id} from checkout cart")
            itemRemover.removeItem(item.id).collect { result ->
                result.onSuccess {
                    emitSource(cartRefresher.refreshCart().map { it.toDataEvent() }.asLiveData())
                }
                result.onFailure { error ->
                    Log.e("Cart", "Deleting item ${item.id} from checkout cart failed", error)
                    emit(DataEvent(DataEvent.Status.ERROR, null, error))
                }
            }
        }

    /**
     * Makes the checkout cart hold the selected items.
     */
    fun cartUpdate(items: List<UpdateCartItemsParams.CartItemUpdateData>): LiveData<DataEvent<Cart>> =
        liveData { CartUpdateCoroutine(items, this@CartViewModel)(this) }

    /**
     * Makes the checkout cart from the checked items; its id comes back.
     */
    fun createCheckoutCart(cart: Cart): LiveData<DataEvent<String>> =
        liveData {
            with(CreateCheckoutCartFlow) { createCheckoutCart(cart, this@CartViewModel) }
        }

    /**
     * Checks that the cart can be ordered: availability of its items and the price limit.
     */
    fun cartAvailability(): LiveData<DataEvent<out CartAvailability>> =
        liveData { fetchCartAvailability(this) }

    /**
     * Removes the checked items from the checkout cart; the refreshed checkout cart comes back.
     */
    fun deleteCheckedItems(cart: Cart): LiveData<DataEvent<Cart>> =
        deleteFromCart(cart.items.filter { it.isChecked })

    /**
     * Removes the given items from the checkout cart; the refreshed checkout cart comes back.
     */
    fun deleteFromCart(items: List<Cart.CartItem>): LiveData<DataEvent<Cart>> =
        liveData {
            with(DeleteFromCartFlow) { deleteFromCart(items, this@CartViewModel) }
        }

    /**
     * Applies the promo code to the cart; the refreshed cart comes back.
     */
    fun promoCodeApply(promoCode: String): LiveData<DataEvent<Cart>> =
        liveData { PromoCodeApplyCoroutine(promoCode, this@CartViewModel)(this) }

}
