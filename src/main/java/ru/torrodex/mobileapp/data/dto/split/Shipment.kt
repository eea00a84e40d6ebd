/*
 * Describes one shipment decoded by Moshi from JSON: its total, key, products, weight with unit,
 * delivery dates and error text. shipmentDates is the only property declared non-nullable.
 */
package ru.torrodex.mobileapp.data.dto.split

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.payments.OrderTotal

data class Shipment (
    @Json(name ="shipmentTotal")
    val shipmentTotal: OrderTotal?,
    @Json(name = "shipmentKey")
    val shipmentKey: String?,
    @Json(name = "shipmentProducts")
    val shipmentProducts: List<ShipmentProducts>?,
    @Json(name = "productsQuantity")
    val productsQuantity: Int?,
    @Json(name = "shipmentWeight")
    val shipmentWeight: Float?,
    @Json(name = "shipmentWeightMeasure")
    val shipmentWeightMeasure: String?,
    @Json(name = "shipmentDates")
    val shipmentDates: List<ShipmentDates>,
    @Json(name = "shipmentError")
    val shipmentError: String?
){
    /**
     * Computed once from shipmentTotal when the object is built. If shipmentTotal is null, both
     * placeholders print "null", giving "null товаров весом null кг". It is declared in the body,
     * so data-class equals, copy and toString ignore it.
     */
    val quantityWithWeight = "${shipmentTotal?.quantity} товаров весом ${shipmentTotal?.weight} кг"
}
