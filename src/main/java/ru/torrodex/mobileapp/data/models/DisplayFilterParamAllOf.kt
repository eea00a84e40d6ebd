/*
 * Moshi model holding an optional sort position and an optional list of filter values, both
 * defaulting to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayFilterParamAllOf(
    @Json(name = "urlSort") val urlSort: Int? = null,
    @Json(name = "values") val propertyValues: List<DisplayFilterValue>? = null
)
