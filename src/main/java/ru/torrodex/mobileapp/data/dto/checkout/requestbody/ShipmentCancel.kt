/*
 * Shipment cancellation request body; both fields default to fixed strings when callers omit them.
 */
package ru.torrodex.mobileapp.data.dto.checkout.requestbody

import com.squareup.moshi.Json

data class ShipmentCancel(
    @Json(name = "cancelationType")
    var cancelationType: String = "delivery",
    @Json(name = "cancelReason")
    val cancelReason: String = "string"
)
