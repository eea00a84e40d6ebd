/*
 * Moshi-mapped courier delivery address with JSON keys matching the property names; every field is
 * nullable and defaults to null, so any missing key stays null.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import com.squareup.moshi.Json

data class CourierDeliveryAddress(
    @Json(name = "fiasId") val fiasId: String? = null,
    @Json(name = "street") val street: String? = null,
    @Json(name = "house") val house: String? = null,
    @Json(name = "flat") val flat: Long? = null,
    @Json(name = "zipCode") val zipCode: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "country") val country: String? = null
)
