/*
 * Holds an offer with the same four nullable properties as OfferItem plus a nullable price. Each
 * maps to the JSON key of the same name and is null when that key is absent.
 */
package ru.torrodex.mobileapp.data.dto.products.offers

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.products.Price
import ru.torrodex.mobileapp.data.dto.products.ProductAttribute

data class OfferItemWithPrice(
    @Json(name = "id") val id: String? = null,
    @Json(name = "article") val article: String? = null,
    @Json(name = "offerAttributes") val offerAttributes: List<ProductAttribute>? = null,
    @Json(name = "available") val available: Boolean? = null,
    @Json(name = "price") val price: Price? = null
)
