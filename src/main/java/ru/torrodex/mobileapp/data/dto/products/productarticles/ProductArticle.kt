/*
 * Moshi-mapped product article that groups its offer attributes and Price; every field defaults to
 * null except available, which defaults to false.
 */
package ru.torrodex.mobileapp.data.dto.products.productarticles

import com.squareup.moshi.Json

data class ProductArticle(
    @Json(name = "id") val id: String? = null,
    @Json(name = "article") val article: String? = null,
    @Json(name = "offerAttributes") val offerAttributes: List<OfferAttributes>? = null,
    @Json(name = "available") val available: Boolean = false,
    @Json(name = "price") val price: Price? = null,
)
