/*
 * Pairs shipments with an order total; both are nullable and have no defaults, so callers pass
 * both.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliverySplitInfo(
    @Json(name = "shipments") val shipments: List<Shipment>?,
    @Json(name = "total") val total: OrderTotal?
)
