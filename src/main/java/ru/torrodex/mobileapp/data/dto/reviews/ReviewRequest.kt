/*
 * Holds one review submission; only rangeAge may be omitted, defaulting to null.
 */
package ru.torrodex.mobileapp.data.dto.reviews

data class ReviewRequest(
    val userId: Int,
    val rate: Int,
    val reviewTopic: String,
    val reviewText: String,
    val wouldRecommend: Boolean,
    val periodOfUsage: String,
    val rangeAge: String? = null
)
