/*
 * Describes a store service category read from JSON: id, name, description and a list of
 * StoreServiceItem, each optional and defaulting to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreServiceCategory(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "services") val services: List<StoreServiceItem>? = null
)
