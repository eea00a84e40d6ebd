/*
 * Fans each ShopApi call out to a list of trackers, so callers report an event once and it reaches
 * several ShopApi implementations. Every override loops over trackers in list order and passes its
 * arguments through unchanged. Calls run one after another inside the caller's coroutine, so a
 * tracker that suspends holds back the rest. Trackers must be added before events are sent, since
 * an event reaches only the trackers in the list when it is forwarded.
 */
package analytics

import app.shop.api.ShopApi
import ru.torrodex.mobileapp.data.dto.categories.Category
import ru.torrodex.mobileapp.data.dto.products.ProductShortInfoWithPrice
import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.domain.models.catalog.Banner
import ru.torrodex.mobileapp.domain.models.catalog.HorizontalCard
import ru.torrodex.mobileapp.domain.models.catalog.Sport
import ru.torrodex.mobileapp.domain.models.delivery.DeliveryTypeInfo
import ru.torrodex.mobileapp.domain.models.order.Order
import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup
import ru.torrodex.mobileapp.domain.models.payments.PaymentItem
import ru.torrodex.mobileapp.domain.models.product.Product
import ru.torrodex.mobileapp.domain.models.product.ProductCard

// Forwards every event to each tracker in turn, in list order.
class AnalyticsComposite : ShopApi {
    @JvmField
    val trackers: MutableList<ShopApi> = ArrayList()

    /**
     * Each override uses an expression body, so its return type is the Unit that forEach yields.
     */
    override suspend fun saveSport(sport: Sport) =
        trackers.forEach { tracker -> tracker.saveSport(sport = sport) }

    override suspend fun saveCategory(category: Category) =
        trackers.forEach { tracker -> tracker.saveCategory(category = category) }

    override suspend fun saveHorizontalCard(horizontalCard: HorizontalCard) =
        trackers.forEach { tracker -> tracker.saveHorizontalCard(horizontalCard = horizontalCard) }

    override suspend fun trackBanner(banner: Banner) =
        trackers.forEach { tracker -> tracker.trackBanner(banner = banner) }

    /**
     * Arguments are passed by position here, so their order must match the ShopApi signature.
     */
    override suspend fun addProductCard(sectionTitle: String, productCard: ProductCard) =
        trackers.forEach { tracker -> tracker.addProductCard(sectionTitle, productCard) }

    override suspend fun updateProductVariant(product: Product, variantSku: String) =
        trackers.forEach { tracker -> tracker.updateProductVariant(product, variantSku) }

    override suspend fun selectProductSize(size: Product.Size, product: Product) =
        trackers.forEach { tracker -> tracker.selectProductSize(size, product) }

    override suspend fun fetchProductById(userId: String) =
        trackers.forEach { tracker -> tracker.fetchProductById(userId) }

    override suspend fun addProductToCart(product: ProductShortInfoWithPrice) =
        trackers.forEach { tracker -> tracker.addProductToCart(product) }

    override suspend fun updateCartItems(cartItems: List<Cart.CartItem>) =
        trackers.forEach { tracker -> tracker.updateCartItems(cartItems) }

    override suspend fun checkoutCart(cart: Cart) =
        trackers.forEach { tracker -> tracker.checkoutCart(cart) }

    override suspend fun applyPromoCode(query: String) =
        trackers.forEach { tracker -> tracker.applyPromoCode(query) }

    override suspend fun saveDeliveryType(deliveryTypeInfo: DeliveryTypeInfo) =
        trackers.forEach { tracker -> tracker.saveDeliveryType(deliveryTypeInfo) }

    override suspend fun selectPaymentItem(paymentItem: PaymentItem) =
        trackers.forEach { tracker -> tracker.selectPaymentItem(paymentItem) }

    override suspend fun updateCart(cart: Cart) =
        trackers.forEach { tracker -> tracker.updateCart(cart) }

    override suspend fun saveShippingGroup(orderShippingGroup: OrderShippingGroup) =
        trackers.forEach { tracker -> tracker.saveShippingGroup(orderShippingGroup) }

    override suspend fun cancelOrder(order: Order) =
        trackers.forEach { tracker -> tracker.cancelOrder(order) }

    /**
     * If a tracker throws, forEach stops and the exception reaches the caller, so trackers later
     * in the list do not receive that order.
     */
    override suspend fun submitOrder(order: Order) =
        trackers.forEach { tracker -> tracker.submitOrder(order) }
}
