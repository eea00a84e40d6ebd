/*
 * Holds one delivery address as eight optional strings that default to null; the generated Moshi
 * adapter maps each one to a JSON key of the same name.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryAddress(
    @Json(name = "region") val region: String? = null,
    @Json(name = "zipCode") val zipCode: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "street") val street: String? = null,
    @Json(name = "house") val house: String? = null,
    @Json(name = "building") val building: String? = null,
    @Json(name = "flat") val flat: String? = null,
    @Json(name = "fullAddress") val fullAddress: String? = null
)
