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
    /**
     * Java callers see this as a plain field with no getter. The list is not synchronized, so
     * trackers should be added or removed only while no event is being forwarded, since changing
     * it mid-forward makes the iteration throw ConcurrentModificationException. With an empty list
     * every event does nothing.
     */
    @JvmField
    val trackers: MutableList<ShopApi> = ArrayList()

    /**
     * forEach is inline, so each suspending call runs in the caller's coroutine and finishes
     * before the next tracker is called. An exception from one tracker propagates out, and the
     * trackers after it get nothing. Every method below follows this pattern and returns Unit.
     */
    override suspend fun onSportSelect(sport: Sport) =
        trackers.forEach { tracker -> tracker.onSportSelect(sport = sport) }

    override suspend fun onSearchSuggestionCategorySelect(category: Category) =
        trackers.forEach { tracker -> tracker.onSearchSuggestionCategorySelect(category = category) }

    override suspend fun onHorizontalCardSelect(horizontalCard: HorizontalCard) =
        trackers.forEach { tracker -> tracker.onHorizontalCardSelect(horizontalCard = horizontalCard) }

    override suspend fun onBannerSelect(banner: Banner) =
        trackers.forEach { tracker -> tracker.onBannerSelect(banner = banner) }

    override suspend fun onCollectionItemSelect(sectionTitle: String, productCard: ProductCard) =
        trackers.forEach { tracker -> tracker.onCollectionItemSelect(sectionTitle, productCard) }

    override suspend fun onLogisticBlockSelect(product: Product, variantSku: String) =
        trackers.forEach { tracker -> tracker.onLogisticBlockSelect(product, variantSku) }

    override suspend fun onAddArticleToCart(size: Product.Size, product: Product) =
        trackers.forEach { tracker -> tracker.onAddArticleToCart(size, product) }

    /**
     * Only trackers already in the list receive the user id. Trackers added later do not get it
     * from here.
     */
    override suspend fun setUserId(userId: String) =
        trackers.forEach { tracker -> tracker.setUserId(userId = userId) }

    override suspend fun onSearchSuggestionProductSelect(product: ProductShortInfoWithPrice) =
        trackers.forEach { tracker -> tracker.onSearchSuggestionProductSelect(product) }

    override suspend fun onRemoveFromCart(cartItems: List<Cart.CartItem>) =
        trackers.forEach { tracker -> tracker.onRemoveFromCart(cartItems) }

    override suspend fun onViewCart(cart: Cart) =
        trackers.forEach { tracker -> tracker.onViewCart(cart) }

    override suspend fun onSearch(query: String) =
        trackers.forEach { tracker -> tracker.onSearch(query) }

    override suspend fun onDeliveryTypeSelect(deliveryTypeInfo: DeliveryTypeInfo) =
        trackers.forEach { tracker -> tracker.onDeliveryTypeSelect(deliveryTypeInfo) }

    override suspend fun onPaymentTypeSelect(paymentItem: PaymentItem) =
        trackers.forEach { tracker -> tracker.onPaymentTypeSelect(paymentItem) }

    override suspend fun onBeginCheckout(cart: Cart) =
        trackers.forEach { tracker -> tracker.onBeginCheckout(cart) }

    override suspend fun onCancelShipment(orderShippingGroup: OrderShippingGroup) =
        trackers.forEach { tracker -> tracker.onCancelShipment(orderShippingGroup) }

    override suspend fun onSuccessCheckout(order: Order) =
        trackers.forEach { tracker -> tracker.onSuccessCheckout(order) }

    override suspend fun onCancelOrder(order: Order) =
        trackers.forEach { tracker -> tracker.onCancelOrder(order) }
}
