/*
 * Describes a postal address exchanged as JSON through a Moshi-generated adapter. cityFiasId,
 * address and flat are required non-null strings, so JSON without them fails to parse. The other
 * parts are optional and default to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAddress(

        @Json(name = "cityFiasId")
        val cityFiasId: String,

        @Json(name = "address")
        val address: String,

        @Json(name = "flat")
        val flat: String,

        @Json(name = "id")
        val id: String? = null,

        @Json(name = "porch")
        val porch: String? = null,

        @Json(name = "region")
        val region: String? = null,

        @Json(name = "zipCode")
        val zipCode: String? = null,

        @Json(name = "city")
        val city: String? = null,

        @Json(name = "street")
        val street: String? = null,

        @Json(name = "house")
        val house: String? = null,

        @Json(name = "building")
        val building: String? = null
)
