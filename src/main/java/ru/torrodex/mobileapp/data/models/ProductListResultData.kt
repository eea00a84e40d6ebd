/*
 * Holds a product list response (items, total and query), each nullable and defaulting to null,
 * with a Moshi-generated adapter.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductListResultData(
    @Json(name = "items") val items: List<ProductListItem>? = null,
    @Json(name = "total") val total: Long? = null,
    @Json(name = "query") val query: Query? = null,
)
