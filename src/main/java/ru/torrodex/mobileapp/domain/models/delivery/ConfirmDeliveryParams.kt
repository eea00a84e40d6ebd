/*
 * Gathers the cart, user, delivery type, shipment, address or pickup, and recipient details needed
 * to confirm a delivery.
 */
package ru.torrodex.mobileapp.domain.models.delivery

/**
 * All properties default to null, and all but shipmentDeliveryData are var, so an instance can
 * start empty and be filled in field by field.
 */
data class ConfirmDeliveryParams(
    var cartId: String? = null,
    var userId: String? = null,
    var userAgent: String? = null,
    var fuserId: String? = null,
    var deliveryTypeCode: String? = null,
    val shipmentDeliveryData: List<ShipmentDeliveryData>? = null,
    var address: Int? = null,
    var pickupId: String? = null,
    var pickupType: String? = null,
    var recipientName: String? = null,
    var recipientSurname: String? = null,
    var recipientPhone: String? = null,
    var comment: String? = null,
    var ip: String? = null,
)
