/*
 * Turns shop actions into Firebase Analytics events by implementing ShopApi. Each override maps
 * one domain object onto standard Firebase event and parameter constants, and several send item
 * lists as arrays of Bundles under ITEMS with the currency fixed to "RUB". Most overrides run
 * inside logCrashlytics, so a failure while building parameters or logging is recorded to
 * Crashlytics and never reaches the caller. selectProductSize and fetchProductById are not
 * wrapped, so their exceptions propagate. The only state is the injected FirebaseAnalytics
 * instance, so the calls need no particular order.
 */
package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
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

/**
 * Holds no state besides the analytics instance it is given.
 */
class FirebaseEcommerceTracker(private val analytics: FirebaseAnalytics) : ShopApi {

    /**
     * Logs a SEARCH event whose term is the argument exactly as passed; an empty string is sent
     * unchanged.
     */
    override suspend fun applyPromoCode(searchTerm: String) {
        logCrashlytics {
            analytics.logEvent(FirebaseAnalytics.Event.SEARCH) {
                param(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm)
            }
        }
    }

    override suspend fun saveCategory(category: Category) {
        logCrashlytics {
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                // A null id becomes an empty string, so the parameter is always a String; for
                // example, id 42 is sent as "42".
                param(FirebaseAnalytics.Param.ITEM_LIST_ID, category.id?.toString().orEmpty())
                param(FirebaseAnalytics.Param.ITEM_LIST_NAME, category.title.orEmpty())
                // The content type "Search" is also used by addProductToCart, which sends the same
                // two list parameters.
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "Search")
            }
        }
    }

    override suspend fun saveSport(sport: Sport) {
        logCrashlytics {
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_LIST_NAME, sport.name)
                // sport.id goes straight to param, so its type must match one of the builder's
                // overloads: String, Long, Double, Bundle or array of Bundle.
                param(FirebaseAnalytics.Param.ITEM_LIST_ID, sport.id)
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "Sport")
            }
        }
    }

    override suspend fun saveHorizontalCard(card: HorizontalCard) {
        logCrashlytics {
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_LIST_NAME, card.title)
                param(
                    FirebaseAnalytics.Param.ITEM_LIST_ID,
                    card.filterMap.getOrDefault("categoryIds", "")
                )
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "HorizontalCard")
            }
        }
    }

    override suspend fun saveDeliveryType(info: DeliveryTypeInfo) {
        logCrashlytics {
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
                param(FirebaseAnalytics.Param.ITEM_NAME, info.name.orEmpty())
                // A null name or code is sent as an empty string rather than being left out.
                param(FirebaseAnalytics.Param.ITEM_ID, info.deliveryTypeCode.orEmpty())
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "DeliveryType")
            }
        }
    }

    override suspend fun trackBanner(banner: Banner) {
        logCrashlytics {
            // The promotion id uses the same "categoryIds" filter lookup as saveHorizontalCard.
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_PROMOTION) {
                param(FirebaseAnalytics.Param.PROMOTION_NAME, banner.title)
                param(
                    FirebaseAnalytics.Param.PROMOTION_ID,
                    banner.filterMap.getOrDefault("categoryIds", "")
                )
            }
        }
    }

    override suspend fun checkoutCart(cart: Cart) {
        logCrashlytics {
            analytics.logEvent(FirebaseAnalytics.Event.VIEW_CART) {
                // Builds one Bundle per cart item. Each item's VALUE is item.price.price with no
                // conversion, so its stored type follows that field. bundleOf throws
                // IllegalArgumentException for a type a Bundle can't hold; logCrashlytics records
                // that failure and no event is sent.
                val cartItems = cart.items.map { item ->
                    bundleOf(
                        FirebaseAnalytics.Param.ITEM_ID to item.articleId,
                        FirebaseAnalytics.Param.ITEM_NAME to item.modelName,
                        FirebaseAnalytics.Param.CURRENCY to "RUB",
                        FirebaseAnalytics.Param.VALUE to item.price.price,
                        FirebaseAnalytics.Param.QUANTITY to item.quantity,
                    )
                }
                param(FirebaseAnalytics.Param.ITEMS, cartItems.toTypedArray())
                // The event value is the mini cheque total converted to Double, not a sum of the
                // per-item values.
                param(FirebaseAnalytics.Param.VALUE, cart.miniCheque.price.price.toDouble())
                param(FirebaseAnalytics.Param.CURRENCY, "RUB")
                // COUPON is added only for a non-null, non-blank promo code; a code of "  " is
                // left out.
                cart.promoCode?.takeIf { it.isNotBlank() }?.let { coupon ->
                    param(FirebaseAnalytics.Param.COUPON, coupon)
                }
            }
        }
    }

    override suspend fun updateCartItems(items: List<Cart.CartItem>) {
        logCrashlytics {
            analytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART) {
                // Unlike checkoutCart, these item Bundles carry the brand but no per-item price or
                // currency.
                val cartItems = items.map { item ->
                    bundleOf(
                        FirebaseAnalytics.Param.ITEM_ID to item.articleId,
                        FirebaseAnalytics.Param.ITEM_NAME to item.modelName,
                        FirebaseAnalytics.Param.ITEM_BRAND to item.brand,
                        FirebaseAnalytics.Param.QUANTITY to item.quantity
                    )
                }
                param(FirebaseAnalytics.Param.ITEMS, cartItems.toTypedArray())
                // Sums price times quantity over the list. For example, 1500 × 2 plus 500 × 1
                // gives 3500.0. An empty list gives 0.0.
                param(FirebaseAnalytics.Param.VALUE, items.sumOf { it.price.price.toDouble() * it.quantity })
                param(FirebaseAnalytics.Param.CURRENCY, "RUB")
            }
        }
    }

    override suspend fun updateCart(cart: Cart) {
        logCrashlytics {
            // Builds the same payload as checkoutCart but logs it as BEGIN_CHECKOUT.
            analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT) {
                val cartItems = cart.items.map { item ->
                    bundleOf(
                        FirebaseAnalytics.Param.ITEM_ID to item.articleId,
                        FirebaseAnalytics.Param.ITEM_NAME to item.modelName,
                        FirebaseAnalytics.Param.CURRENCY to "RUB",
                        FirebaseAnalytics.Param.VALUE to item.price.price,
                        FirebaseAnalytics.Param.QUANTITY to item.quantity,
                    )
                }
                param(FirebaseAnalytics.Param.ITEMS, cartItems.toTypedArray())
                param(FirebaseAnalytics.Param.VALUE, cart.miniCheque.price.price.toDouble())
                param(FirebaseAnalytics.Param.CURRENCY, "RUB")
                cart.promoCode?.takeIf { it.isNotBlank() }?.let { coupon ->
                    param(FirebaseAnalytics.Param.COUPON, coupon)
                }
            }
        }
    }

    override suspend fun selectProductSize(size: Product.Size, product: Product) {
        // Not wrapped in logCrashlytics, so any exception from bundleOf or logEvent propagates out
        // of this suspend call.
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART) {
            val cartItems = arrayOf(bundleOf(
                FirebaseAnalytics.Param.ITEM_NAME to product.name,
                FirebaseAnalytics.Param.ITEM_BRAND to product.brand,
                FirebaseAnalytics.Param.ITEM_ID to size.id
            ))
            param(FirebaseAnalytics.Param.ITEMS, cartItems)
            param(FirebaseAnalytics.Param.VALUE, product.price.price.toDouble())
            param(FirebaseAnalytics.Param.CURRENCY, "RUB")
        }
    }

    override suspend fun fetchProductById(id: String) {
        // Logs no event. It sets the analytics user ID to the argument, and later events from this
        // analytics instance carry it.
        analytics.setUserId(id)
    }

    override suspend fun cancelOrder(order: Order) {
        logCrashlytics {
            analytics.logEvent(FirebaseAnalytics.Event.PURCHASE) {
                // Takes the first payment transaction whose type equals "card_online". A null at
                // any step of the chain leaves paymentId null.
                val paymentId = order.payment
                    ?.paymentTransactions
                    ?.firstOrNull { it.type == "card_online" }
                    ?.transactionId
                // Flattens the products of every shipping group into one list. A null group list
                // gives an empty array, and a group with null products adds nothing.
                val cartItems = order.shippingGroups
                    ?.flatMap { customOrder ->
                        val products = customOrder.products
                        val items = mutableListOf<Bundle>()

                        products?.forEach { item ->
                            items += bundleOf(
                                FirebaseAnalytics.Param.ITEM_NAME to item.modelName,
                                FirebaseAnalytics.Param.ITEM_ID to item.articleId,
                                FirebaseAnalytics.Param.ITEM_BRAND to item.brand
                            )
                        }

                        items
                    }
                    .orEmpty()

                param(FirebaseAnalytics.Param.ITEMS, cartItems.toTypedArray())
                // A missing total at any level of the chain is sent as 0.0.
                param(FirebaseAnalytics.Param.VALUE, order.orderTotal?.price?.price?.toDouble() ?: 0.0)
                param(FirebaseAnalytics.Param.CURRENCY, "RUB")
                // TRANSACTION_ID is sent only when a matching, non-blank transaction id was found.
                if (!paymentId.isNullOrBlank()) {
                    param(FirebaseAnalytics.Param.TRANSACTION_ID, paymentId)
                }
            }
        }
    }

    override suspend fun saveShippingGroup(group: OrderShippingGroup) {
        logCrashlytics {
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_ID, group.shipmentExternalId.orEmpty())
                // The value is this shipment's total, or 0.0 when any part of it is null.
                param(FirebaseAnalytics.Param.VALUE, group.shipmentTotal?.price?.price?.toDouble() ?: 0.0)
                param(FirebaseAnalytics.Param.CURRENCY, "RUB")
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "CancelShipment")
            }
        }
    }

    override suspend fun submitOrder(order: Order) {
        logCrashlytics {
            // Logs SELECT_ITEM with content type "CancelOrder", keyed by the order id, or by an
            // empty string when the id is null.
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_ID, order.orderId.orEmpty())
                param(
                    FirebaseAnalytics.Param.VALUE,
                    order.orderTotal?.price?.price?.toDouble() ?: 0.0
                )
                param(FirebaseAnalytics.Param.CURRENCY, "RUB")
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "CancelOrder")
            }
        }
    }

    override suspend fun selectPaymentItem(item: PaymentItem) {
        logCrashlytics {
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
                // A null payment name or code is sent as an empty string.
                param(FirebaseAnalytics.Param.ITEM_NAME, item.name.orEmpty())
                param(FirebaseAnalytics.Param.ITEM_ID, item.code.orEmpty())
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "PaymentType")
            }
        }
    }

    override suspend fun addProductToCart(price: ProductShortInfoWithPrice) {
        logCrashlytics {
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                // The product's id and name are sent as list parameters, not item parameters, with
                // the same content type as saveCategory.
                param(FirebaseAnalytics.Param.ITEM_LIST_ID, price.id.orEmpty())
                param(FirebaseAnalytics.Param.ITEM_LIST_NAME, price.name.orEmpty())
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "Search")
            }
        }
    }

    override suspend fun updateProductVariant(product: Product, variantId: String) {
        logCrashlytics {
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
                // The product's name and id are passed as they are, under content type
                // "LogisticBlock".
                param(FirebaseAnalytics.Param.ITEM_NAME, product.name)
                param(FirebaseAnalytics.Param.ITEM_ID, product.id)
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "LogisticBlock")
            }
        }
    }

    override suspend fun addProductCard(listName: String, card: ProductCard) {
        logCrashlytics {
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                // The caller's listName labels the collection, and the card's id and name identify
                // the item.
                param(FirebaseAnalytics.Param.ITEM_LIST_NAME, listName)
                param(FirebaseAnalytics.Param.ITEM_ID, card.id)
                param(FirebaseAnalytics.Param.ITEM_NAME, card.name)
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "Collection")
            }
        }
    }

    // Failures are reported to Crashlytics instead of being propagated.
    private fun logCrashlytics(block: () -> Unit) {
        // runCatching catches any Throwable from the block, records it, and returns normally. The
        // caller gets no sign that the event was dropped.
        kotlin.runCatching(block).onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}
