/*
 * Request body for confirming an order, serialized to JSON with Moshi under keys identical to the
 * property names. It carries cart and user identifiers, the chosen delivery type, zone or pickup
 * point, per-shipment delivery entries and recipient contact details.
 */
package ru.torrodex.mobileapp.data.dto.split.requestbody

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so an instance can be built empty and filled in
 * field by field. Only shipmentDeliveryData is read-only, and address is an Int while the other
 * identifiers are strings.
 */
data class OrderConfirmBody(
        @Json(name = "cartId")                  var cartId: String? = null,
        @Json(name = "userId")                  var userId: String? = null,
        @Json(name = "userAgent")               var userAgent: String? = null,
        @Json(name = "fuserId")                 var fuserId: String? = null,
        @Json(name = "deliveryTypeCode")        var deliveryTypeCode: String? = null,
        @Json(name = "deliveryZoneId")          var deliveryZoneId: String? = null,
        @Json(name = "shipmentDeliveryData")    val shipmentDeliveryData: List<ShipmentDeliveryData>? = null,
        @Json(name = "address")                 var address: Int? = null,
        @Json(name = "pickupId")                var pickupId: String? = null,
        @Json(name = "pickupType")              var pickupType: String? = null,
        @Json(name = "recipientName")           var recipientName: String? = null,
        @Json(name = "recipientSurname")        var recipientSurname: String? = null,
        @Json(name = "recipientPhone")          var recipientPhone: String? = null,
        @Json(name = "comment")                 var comment: String? = null
)
