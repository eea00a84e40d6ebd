package app.api;

import ru.torrodex.mobileapp.domain.models.cart.AddToCartParams;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.domain.models.cart.CartAvailability;
import ru.torrodex.mobileapp.domain.models.cart.DeleteCartItemsParams;
import ru.torrodex.mobileapp.domain.models.cart.MiniCart;
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams;

/**
 * Most operations take a CartMode to pick the cart. getMiniCart, createCartUpdate, applyPromo
 * and getCartAvailability take none, and applyPromo acts on the main cart.
 */
interface CartApi {
    /**
     * Gets cart.
     */
    suspend fun getCart(mode: CartMode): Result<Cart>

    /**
     * Gets mini cart.
     */
    suspend fun getMiniCart(): Result<MiniCart>

    /**
     * Updates item quantity.
     */
    suspend fun updateCartItemQuantity(mode: CartMode, uuidItem: Int, newQuantity: Int): Result<Boolean>

    /**
     * Removes item.
     */
    suspend fun removeCartItem(mode: CartMode, uuidItem: Int): Result<Boolean>

    /**
     * Adds product to cart.
     */
    suspend fun addToCart(mode: CartMode, params: AddToCartParams): Result<Boolean>

    /**
     * Updates cart items.
     */
    suspend fun updateCartItems(mode: CartMode, params: UpdateCartItemsParams): Result<Boolean>

    /**
     * Triggers a cart update.
     */
    suspend fun createCartUpdate(params: UpdateCartItemsParams): Result<String>

    /**
     * Applies a promo code to the cart.
     */
    suspend fun applyPromo(couponCode: String): Result<Boolean>

    /**
     * Removes items from the cart.
     */
    suspend fun deleteCartItems(mode: CartMode, params: DeleteCartItemsParams): Result<Boolean>

    /**
     * Gets cart availability.
     */
    suspend fun getCartAvailability(): Result<CartAvailability>

    /**
     * Which cart an operation works on.
     */
    enum class CartMode {
        /**
         * These are the only two modes, so adding one affects every method above that takes a
         * CartMode.
         */
        Main, Checkout
    }
}
