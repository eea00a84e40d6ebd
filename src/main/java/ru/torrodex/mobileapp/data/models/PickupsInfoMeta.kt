/*
 * Holds optional response metadata, a count plus lists of type and service entries, all defaulting
 * to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupsInfoMeta(
    @Json(name = "count")
    val count: Int? = null,
    @Json(name = "types")
    val types: List<PickupsInfoMetaTypes>? = null,
    @Json(name = "services")
    val services: List<PickupsInfoMetaServices>? = null,
)
