/*
 * Declares the order counts model, with five nullable integer counts that each default to null and
 * map to same-named JSON keys.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrdersCounter(
    @Json(name = "toPrepare") val toPrepare: Int? = null,
    @Json(name = "toPay") val toPay: Int? = null,
    @Json(name = "toHandOver") val toHandOver: Int? = null,
    @Json(name = "toReceive") val toReceive: Int? = null,
    @Json(name = "readyForShipment") val readyForShipment: Int? = null
)
