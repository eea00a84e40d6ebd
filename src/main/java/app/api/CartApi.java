package app.api;

import ru.torrodex.mobileapp.domain.models.cart.AddToCartParams;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.domain.models.cart.CartAvailability;
import ru.torrodex.mobileapp.domain.models.cart.DeleteCartItemsParams;
import ru.torrodex.mobileapp.domain.models.cart.MiniCart;
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams;
import vb.i_2;
import zb.d_2;

/**
 * Most operations take a CartMode to pick the cart. getMiniCart, createCartUpdate, removeCoupon
 * and getCartAvailability take none, and removeCoupon acts on the checkout basket.
 */
public interface CartApi {
    /**
     * Gets cart.
     */
    Object getCart(CartMode mode, d_2<? super i_2<Cart>> _completion);

    /**
     * Gets mini cart.
     */
    Object getMiniCart(d_2<? super i_2<MiniCart>> _completion);

    /**
     * Updates item quantity.
     */
    Object updateCartItemQuantity(CartMode mode, int uuidItem, int newQuantity, d_2<? super i_2<Boolean>> _completion);

    /**
     * Removes item.
     */
    Object removeCartItem(CartMode mode, int uuidItem, d_2<? super i_2<Boolean>> _completion);

    /**
     * Adds product to cart.
     */
    Object addToCart(CartMode mode, AddToCartParams params, d_2<? super i_2<Boolean>> _completion);

    /**
     * Updates cart items.
     */
    Object updateCartItems(CartMode mode, UpdateCartItemsParams params, d_2<? super i_2<Boolean>> _completion);

    /**
     * Triggers a cart update.
     */
    Object createCartUpdate(UpdateCartItemsParams params, d_2<? super i_2<String>> _completion);

    /**
     * Removes a coupon from the checkout basket.
     */
    Object removeCoupon(String code, d_2<? super i_2<Boolean>> _completion);

    /**
     * Removes items from the cart.
     */
    Object deleteCartItems(CartMode mode, DeleteCartItemsParams params, d_2<? super i_2<Boolean>> _completion);

    /**
     * Gets cart availability.
     */
    Object getCartAvailability(d_2<? super i_2<CartAvailability>> _completion);

    /**
     * Which cart an operation works on.
     */
    public enum CartMode {
        /**
         * These are the only two modes, so adding one affects every method above that takes a
         * CartMode.
         */
        Main, Checkout;
    }
}
