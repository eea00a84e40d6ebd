/*
 * Describes one cart line as Moshi reads and writes it: product summary, chosen offer, line price,
 * availability and optional quantity, gift and return flags. It also holds a transient isChecked
 * selection flag that starts as true, and two computed properties that derive display text without
 * storing anything.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.torrodex.mobileapp.data.dto.products.Price
import ru.torrodex.mobileapp.data.dto.products.ProductShortInfo
import ru.torrodex.mobileapp.data.dto.products.offers.OfferItem

@JsonClass(generateAdapter = true)
data class CartItem(
    @Json(name = "id") val id: Int,
    @Json(name = "model") val model: ProductShortInfo,
    @Json(name = "sku") val sku: OfferItem,
    @Json(name = "linePrice") val linePrice: Price,
    @Json(name = "isLineAvailable") val isLineAvailable: Boolean,
    @Json(name = "quantity") var quantity: Int? = null,
    @Json(name = "isGift") val isGift: Boolean? = null,
    @Json(name = "giftFor") val giftFor: String? = null,
    @Json(name = "isComplect") val isComplect: Boolean? = null,
    @Json(name = "maxAvailableQuantity") val maxAvailableQuantity: Int? = null,
    @Json(name = "isReturnAvailable") val isReturnAvailable: Boolean? = null,

    // local
    @Transient var isChecked: Boolean = true
) {
    /**
     * Yields "-15%" for a discount of 15; a null, zero or negative discount yields an empty string
     * rather than null.
     */
    val discountPercent: String
        get() {
            return linePrice.discountPercentValue?.takeIf { it > 0 }?.let { "-$it%" } ?: ""
        }

    // Falls back to the "razmer" attribute when the "size" group gives no non-empty name
    val size: String?
        get() {
            // Any exception while walking the attributes makes the size null instead of failing
            // the caller.
            return try {
                (
                        sku.offerAttributes?.filter { it.group == "size" }?.getOrNull(0)?.values?.getOrNull(0)?.name?.takeIf { it.isNotEmpty() } ?:
                        sku.offerAttributes?.filter { it.code == "razmer" }?.getOrNull(0)?.values?.getOrNull(0)?.name
                )
            } catch (e: Exception) {
                null
            }
        }
}
