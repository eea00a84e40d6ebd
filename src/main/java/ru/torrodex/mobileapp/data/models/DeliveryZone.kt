/*
 * Zone record read from JSON, holding an optional id and code string.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryZone(
    @Json(name="id")
    val id: String? = null,
    @Json(name="code")
    val code: String? = null,
)
