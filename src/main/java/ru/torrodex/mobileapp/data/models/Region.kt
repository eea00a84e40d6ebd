/*
 * Models a region as six optional JSON properties, including a list of strings and a list of
 * integers; every default is null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Region(
    @Json(name = "id") val id: Float? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "fiasRegions") val fiasRegions: List<String>? = null,
    @Json(name = "phoneNumber") val phoneNumber: String? = null,
    @Json(name = "warehouses") val warehouses: List<Int>? = null
)
