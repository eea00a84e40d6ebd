/*
 * Holds an order type's optional code and name and two nullable flags, each read and written by
 * Moshi under the property's own name.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderType(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "isOrderType")
    val isOrderType: Boolean? = null,
    @Json(name = "isShipmentType")
    val isShipmentType: Boolean? = null,
)
