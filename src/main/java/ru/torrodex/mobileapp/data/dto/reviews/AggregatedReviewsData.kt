/*
 * Holds a review summary mapped by Moshi: total and recommending counts, average rating and
 * per-rating breakdown, each null when missing.
 */
package ru.torrodex.mobileapp.data.dto.reviews

import com.squareup.moshi.Json

data class AggregatedReviewsData(
        @Json(name = "totalCount")
        val totalCount: Long? = null,
        @Json(name = "recommendsCount")
        val recommendsCount: Long? = null,
        @Json(name = "avgRating")
        val avgRating: Float? = null,
        @Json(name = "ratingDistribution")
        val ratingDistribution: List<RatingFilterItem>? = null)
