package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property items список отзывов
 * @property meta метаданные
 */
@JsonClass(generateAdapter = true)
data class ReviewList(
    @Json(name = "items")
    val items: List<Review>? = null,
    
    @Json(name = "meta")
    val meta: AggregatedReviewsData? = null,
)
