/*
 * Describes one cart line as received in JSON. The first five fields have no default, while
 * quantity, isGift, giftFor, isComplect and maxAvailableQuantity are optional and default to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartItem(
    @Json(name = "id") val id: Int,
    @Json(name = "model") val model: ProductShortInfo,
    @Json(name = "sku") val sku: OfferItem,
    @Json(name = "linePrice") val linePrice: Price,
    @Json(name = "isLineAvailable") val isLineAvailable: Boolean,
    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "isGift") val isGift: Boolean? = null,
    @Json(name = "giftFor") val giftFor: String? = null,
    @Json(name = "isComplect") val isComplect: Boolean? = null,
    @Json(name = "maxAvailableQuantity") val maxAvailableQuantity: Int? = null
)
