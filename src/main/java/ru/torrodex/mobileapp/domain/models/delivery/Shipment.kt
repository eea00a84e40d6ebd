/*
 * Holds one shipment's key, total, products, weight and dated delivery options, plus a ready-made
 * Russian label of item count and weight in kilograms.
 */
package ru.torrodex.mobileapp.domain.models.delivery

import ru.torrodex.mobileapp.domain.models.cart.MiniCheque

/**
 * quantityWithWeight is built once at construction, so later changes to shipmentTotal don't update
 * it. A null total prints as "null". Because it sits outside the constructor, equals and copy
 * ignore it.
 */
data class Shipment(
    var shipmentTotal: MiniCheque?,
    var shipmentKey: String?,
    var shipmentProducts: List<ShipmentProducts>?,
    var productsQuantity: Int?,
    var shipmentWeight: Float?,
    var shipmentWeightMeasure: String?,
    var shipmentDates: List<ShipmentDates>,
    val shipmentError: String?
){val quantityWithWeight = "${shipmentTotal?.quantity} товаров весом ${shipmentTotal?.weight} кг"}
