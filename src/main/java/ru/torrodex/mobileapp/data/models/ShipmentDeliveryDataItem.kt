/*
 * Carries one shipment's optional key, method, date and error; only shipmentError can be
 * reassigned after parsing.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShipmentDeliveryDataItem(
    @Json(name ="shipmentKey")
    val shipmentKey : String? = null,
    @Json(name ="shipmentMethod")
    val shipmentMethod :String? = null,
    @Json(name ="shipmentDate")
    val shipmentDate :String? = null,
    @Json(name ="shipmentError")
    var shipmentError :String? = null
)
