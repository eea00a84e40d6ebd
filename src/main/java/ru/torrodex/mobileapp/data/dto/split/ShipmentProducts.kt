/*
 * Describes one product inside a shipment; the JSON key "id" is read into the property basketId.
 */
package ru.torrodex.mobileapp.data.dto.split

import com.squareup.moshi.Json

data class ShipmentProducts (
    @Json(name = "id")
    val basketId : String?,
    @Json(name = "name")
    val name : String?,
    @Json(name = "quantity")
    val quantity: Int?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "media")
    val media : Media?
)
