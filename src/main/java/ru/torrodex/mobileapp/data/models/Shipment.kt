/*
 * Describes one shipment from JSON: a required total plus optional key, products, quantity,
 * weight, unit, delivery dates and error text.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Shipment(

	@Json(name="shipmentTotal")
	val shipmentTotal: OrderTotal,

	@Json(name="shipmentKey")
	val shipmentKey: String? = null,

	@Json(name="shipmentProducts")
	val shipmentProducts: List<ShipmentProducts>? = null,

	@Json(name="productsQuantity")
	val productsQuantity: Int? = null,

	@Json(name="shipmentWeight")
	val shipmentWeight: Float? = null,

	@Json(name="shipmentWeightMeasure")
	val shipmentWeightMeasure: String? = null,

	@Json(name="shipmentDates")
	val shipmentDates: List<ShipmentDeliveryDate>? = null,

	@Json(name="shipmentError")
	val shipmentError: String? = null

){
	/**
	 * Russian display text "<quantity> items weighing <weight> kg", computed once at construction
	 * from shipmentTotal, not from productsQuantity or shipmentWeight.
	 */
	val quantityWithWeight = "${shipmentTotal.quantity} товаров весом ${shipmentTotal.weight} кг"
}
