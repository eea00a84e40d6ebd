/*
 * Holds optional shipping-group values whose properties all default to null, so a caller sets only
 * what it needs. Moshi codegen derives the adapter and JSON keys.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * Moshi has no built-in java.time adapter, so the Moshi instance used needs one registered for
 * deliveryDate's LocalDate.
 */
@JsonClass(generateAdapter = true)
data class OrderShippingGroupRequest(
    @Json(name = "shipmentStatus") val shipmentStatus: String? = null,
    @Json(name = "deliveryDate") val deliveryDate: LocalDate? = null,
    @Json(name = "deliverySlot") val deliverySlot: String? = null,
    @Json(name = "deliveryPrice") val deliveryPrice: Float? = null,
    @Json(name = "trackingNumber") val trackingNumber: String? = null,
    @Json(name = "trackingUrl") val trackingUrl: String? = null,
    @Json(name = "numberOfParcels") val numberOfParcels: Int? = null,
    @Json(name = "products") val products: List<ShippingGroupProductRequest>? = null,
    @Json(name = "lockInfo") val lockInfo: OrderLockInfoRequest? = null,
    @Json(name = "comment") val comment: String? = null,
)
