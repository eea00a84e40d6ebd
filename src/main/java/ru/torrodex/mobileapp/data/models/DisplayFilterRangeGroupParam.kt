/*
 * Moshi model of three nullable Long counters (total, selected, displayed) with no defaults, so
 * each must be supplied explicitly.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayFilterRangeGroupParam(
    @Json(name = "total") val total: Long?,
    @Json(name = "selected") val selected: Long?,
    @Json(name = "displayed") val displayed: Long?
)
