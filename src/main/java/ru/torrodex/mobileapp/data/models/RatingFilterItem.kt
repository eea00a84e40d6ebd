/*
 * Models a rating value and a review count, both optional floats, as a JSON object.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingFilterItem(
    @Json(name = "rating") val rating: Float? = null,
    @Json(name = "reviewCount") val reviewCount: Float? = null
)
