/*
 * Mutable shipment key, method, date and error, where every field defaults to null so each can be
 * set later.
 */
package ru.torrodex.mobileapp.domain.models.delivery

data class ShipmentDeliveryData(
    var shipmentKey: String? = null,
    var shipmentMethod: String? = null,
    var shipmentDate: String? = null,
    var shipmentError: String? = null
)
