package ru.torrodex.mobileapp.data.dto.reviews

import app.util.check.p_2

/**
 * Every field is nullable and defaults to null, so a missing value stays distinct from zero.
 */
data class AggregatedReviewsData(
        @p_2(name = "totalCount")
        val totalCount: Long? = null,
        @p_2(name = "recommendsCount")
        val recommendsCount: Long? = null,
        @p_2(name = "avgRating")
        val avgRating: Float? = null,
        @p_2(name = "ratingDistribution")
        val ratingDistribution: List<RatingFilterItem>? = null)
