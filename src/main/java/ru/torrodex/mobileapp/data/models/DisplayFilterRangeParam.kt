/*
 * Moshi model of a range filter whose name and code are required strings. Its type, sort position
 * and min/max bounds default to null, and each bound is a nested DisplayFilterRangeGroupParam of
 * counters.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayFilterRangeParam(
    @Json(name = "name") val name: String,
    @Json(name = "code") val code: String,
    @Json(name = "type") val type: String? = null,
    @Json(name = "urlSort") val urlSort: Int? = null,
    @Json(name = "min") val min: DisplayFilterRangeGroupParam? = null,
    @Json(name = "max") val max: DisplayFilterRangeGroupParam? = null
)
