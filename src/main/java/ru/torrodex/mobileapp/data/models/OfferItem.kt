/*
 * Immutable Moshi-mapped offer record: four optional JSON fields, each defaulting to null when the
 * key is absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "article") val article: String? = null,
    @Json(name = "offerAttributes") val offerAttributes: List<ProductAttribute>? = null,
    @Json(name = "available") val available: Boolean? = null
)
