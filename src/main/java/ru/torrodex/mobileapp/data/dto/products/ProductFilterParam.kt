/*
 * Holds product filter values as nullable strings. The JSON key "category-id" maps to
 * categoryMinusId, and price is kept as text.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json

data class ProductFilterParam(
    @Json(name = "category-id") val categoryMinusId: String? = null,
    @Json(name = "article") val article: String? = null,
    @Json(name = "price") val price: String? = null,
    @Json(name = "color") val color: String? = null,
)
