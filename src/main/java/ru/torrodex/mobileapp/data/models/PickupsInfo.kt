/*
 * Pairs a required list of pickup entries with required metadata; neither has a default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupsInfo(
    @Json(name = "items")
    val items: List<PickupInfo>,
    @Json(name = "meta")
    val meta: PickupsInfoMeta,
)
