package app.shop.api;

import java.util.List;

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

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Every operation takes a trailing Continuation over Unit and returns Object, so none of them
 * hands a domain value back to the caller.
 */
public interface ShopApi {
  Object selectProductSize(Product.Size selectedSize, Product checkedProduct, Continuation<? super Unit> continuation);

  Object saveHorizontalCard(HorizontalCard horizontalCard, Continuation<? super Unit> continuation);

  Object updateProductVariant(Product updatedProduct, String selectedColor, Continuation<? super Unit> continuation);

  /**
   * cardType is a plain string; nothing in this interface limits its values.
   */
  Object addProductCard(String cardType, ProductCard productCard, Continuation<? super Unit> continuation);

  Object updateCart(Cart cart, Continuation<? super Unit> continuation);

  Object submitOrder(Order order, Continuation<? super Unit> continuation);

  Object fetchProductById(String productId, Continuation<? super Unit> continuation);

  Object saveDeliveryType(DeliveryTypeInfo deliveryTypeInfo, Continuation<? super Unit> continuation);

  Object saveCategory(Category category, Continuation<? super Unit> continuation);

  Object updateCartItems(List<Cart.CartItem> items, Continuation<? super Unit> continuation);

  Object saveShippingGroup(OrderShippingGroup shippingGroup, Continuation<? super Unit> continuation);

  Object checkoutCart(Cart cart, Continuation<? super Unit> continuation);

  Object cancelOrder(Order order, Continuation<? super Unit> continuation);

  Object addProductToCart(ProductShortInfoWithPrice productShortInfo, Continuation<? super Unit> continuation);

  Object trackBanner(Banner banner, Continuation<? super Unit> continuation);

  Object selectPaymentItem(PaymentItem paymentItem, Continuation<? super Unit> continuation);

  /**
   * The promo code arrives as a raw string payload.
   */
  Object applyPromoCode(String payload, Continuation<? super Unit> continuation);

  Object saveSport(Sport sport, Continuation<? super Unit> continuation);
}
