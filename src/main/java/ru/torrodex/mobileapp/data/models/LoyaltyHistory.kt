/*
 * Wraps a list of loyalty history entries with OrderMeta data, and both default to null when the
 * JSON leaves them out.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyHistory(
    @Json(name = "items")
    val items: List<LoyaltyHistoryItem>? = null,
    @Json(name = "meta")
    val meta: OrderMeta? = null
)
