/*
 * Holds one offer read from JSON: its id, article, attribute list and availability. Each is
 * nullable and becomes null when its key is missing.
 */
package ru.torrodex.mobileapp.data.dto.products.offers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.torrodex.mobileapp.data.dto.products.ProductAttribute

@JsonClass(generateAdapter = true)
data class OfferItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "article") val article: String? = null,
    @Json(name = "offerAttributes") val offerAttributes: List<ProductAttribute>? = null,
    @Json(name = "available") val available: Boolean? = null
)
