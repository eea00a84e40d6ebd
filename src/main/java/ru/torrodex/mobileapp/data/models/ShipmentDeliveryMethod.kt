/*
 * Describes one delivery option by time, Price, method, store and company; all five properties are
 * nullable and default to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShipmentDeliveryMethod (
    @Json(name = "deliveryTime")
    val deliveryTime: String? = null,
    @Json(name = "deliveryPrice")
    val deliveryPrice: Price? = null,
    @Json(name = "deliveryMethod")
    val deliveryMethod: String? = null,
    @Json(name = "deliveryStore")
    val deliveryStore: String? = null,
    @Json(name = "deliveryCompany")
    val deliveryCompany: String? = null
)
