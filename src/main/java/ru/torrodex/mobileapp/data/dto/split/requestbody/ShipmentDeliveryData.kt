/*
 * One per-shipment delivery entry, nested in the shipment list of an order confirmation body.
 */
package ru.torrodex.mobileapp.data.dto.split.requestbody

import com.squareup.moshi.Json

/**
 * shipmentKey has no default, so every caller must pass it, even as null. The other fields default
 * to null and stay mutable.
 */
data class ShipmentDeliveryData(
        @Json(name = "shipmentKey")                     val shipmentKey: String?,
        @Json(name = "shipmentMethod")                  var shipmentMethod: String? = null,
        @Json(name = "shipmentDate")                    var shipmentDate: String? = null,
        @Json(name = "shipmentError")                   var shipmentError: String? = null
)
