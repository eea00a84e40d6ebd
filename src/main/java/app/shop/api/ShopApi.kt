/*
 * Suspend operations that take a domain or data object and return nothing, so a caller can only
 * wait for completion. Only setCustomerCardNumber has a default body, which passes the card number
 * to fetchProductById; an implementation that overrides fetchProductById alone therefore changes
 * what setCustomerCardNumber does as well.
 */
package app.shop.api;

import ru.torrodex.mobileapp.data.dto.categories.Category;
import ru.torrodex.mobileapp.data.dto.products.ProductShortInfoWithPrice;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.domain.models.catalog.Banner;
import ru.torrodex.mobileapp.domain.models.catalog.HorizontalCard;
import ru.torrodex.mobileapp.domain.models.catalog.Sport;
import ru.torrodex.mobileapp.domain.models.delivery.DeliveryTypeInfo;
import ru.torrodex.mobileapp.domain.models.order.Order;
import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup;
import ru.torrodex.mobileapp.domain.models.payments.PaymentItem;
import ru.torrodex.mobileapp.domain.models.product.Product;
import ru.torrodex.mobileapp.domain.models.product.ProductCard;

/**
 * Every operation is a suspend function returning Unit, so none of them hands a domain value back
 * to the caller.
 */
interface ShopApi {
  suspend fun selectProductSize(selectedSize: Product.Size, checkedProduct: Product)

  suspend fun saveHorizontalCard(horizontalCard: HorizontalCard)

  suspend fun updateProductVariant(updatedProduct: Product, selectedColor: String)

  /**
   * cardType is a plain string; nothing in this interface limits its values.
   */
  suspend fun addProductCard(cardType: String, productCard: ProductCard)

  /**
   * Same Cart type as checkoutCart; only the method chosen tells the implementation which action
   * is meant.
   */
  suspend fun updateCart(cart: Cart)

  suspend fun submitOrder(order: Order)

  /**
   * Takes only an id string; the default setCustomerCardNumber also calls this, with a card number
   * in that place.
   */
  suspend fun fetchProductById(productId: String)

  /**
   * The customer card number is the analytics user id: it goes to every tracker through
   * fetchProductById, as MainActivity does.
   */
  suspend fun setCustomerCardNumber(cardNumber: String) = fetchProductById(cardNumber)

  suspend fun saveDeliveryType(deliveryTypeInfo: DeliveryTypeInfo)

  /**
   * Category is the data-layer DTO type here, not a domain model.
   */
  suspend fun saveCategory(category: Category)

  suspend fun updateCartItems(items: List<Cart.CartItem>)

  suspend fun saveShippingGroup(shippingGroup: OrderShippingGroup)

  suspend fun checkoutCart(cart: Cart)

  suspend fun cancelOrder(order: Order)

  /**
   * Also takes a data-layer DTO, with the price included, unlike the domain models most methods
   * take.
   */
  suspend fun addProductToCart(productShortInfo: ProductShortInfoWithPrice)

  suspend fun trackBanner(banner: Banner)

  suspend fun selectPaymentItem(paymentItem: PaymentItem)

  /**
   * The promo code arrives as a raw string payload.
   */
  suspend fun applyPromoCode(payload: String)

  suspend fun saveSport(sport: Sport)
}
