/*
 * Holds a list of orders and its meta, both defaulting to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderListResponse(
    @Json(name = "items") val items: List<Order>? = null,
    @Json(name = "meta") val meta: OrderMeta? = null,
)
