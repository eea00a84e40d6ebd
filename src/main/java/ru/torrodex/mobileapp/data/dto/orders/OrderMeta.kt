/*
 * Holds the count from list metadata as an optional string.
 */
package ru.torrodex.mobileapp.data.dto.orders

import com.squareup.moshi.Json

data class OrderMeta(
    @Json(name = "count") val count: String? = null
)
