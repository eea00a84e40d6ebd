/*
 * Holds review totals and an average rating as nullable Floats, plus a list of RatingFilterItem
 * entries. Every property defaults to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AggregatedReviewsData(

    @Json(name = "totalCount")
    val totalCount: Float? = null,

    @Json(name = "recommendsCount")
    val recommendsCount: Float? = null,

    @Json(name = "avgRating")
    val avgRating: Float? = null,

    @Json(name = "ratingDistribution")
    val ratingDistribution: List<RatingFilterItem>? = null

)
