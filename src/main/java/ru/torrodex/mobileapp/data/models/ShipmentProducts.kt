/*
 * Holds one shipment line read from JSON: basket id, name, quantity, url and media, each optional
 * and null by default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShipmentProducts(
    @Json(name = "basketId") val basketId: String? = null,

    @Json(name = "name") val name: String? = null,

    @Json(name = "quantity") val quantity: Int? = null,

    @Json(name = "url") val url: String? = null,

    @Json(name = "media") val media: MediaFormat? = null
)
