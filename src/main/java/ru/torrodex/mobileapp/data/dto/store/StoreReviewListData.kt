/*
 * Moshi-mapped record for one store review: integer ratings, the review and company-answer text,
 * customer identity, the date as a raw string, and positive and negative vote counts. Every field
 * is nullable with a null default, so absent JSON keys stay null.
 */
package ru.torrodex.mobileapp.data.dto.store

import com.squareup.moshi.Json

/**
 * Ratings and dates are kept exactly as the JSON sends them, with no range or format checks.
 */
data class StoreReviewListData
(
    @Json(name = "linkToPOS") val linkToPOS: String? = null,
    @Json(name = "overallImpression") val overallImpression: Int? = null,
    @Json(name = "politeness") val politeness: Int? = null,
    @Json(name = "priceAttractiveness") val priceAttractiveness: Int? = null,
    @Json(name = "varietyOfProducts") val varietyOfProducts: Int? = null,
    @Json(name = "overallConvenience") val overallConvenience: Int? = null,
    @Json(name = "reviewText") val reviewText: String? = null,
    @Json(name = "companyAnswer") val companyAnswer: String? = null,
    @Json(name = "companyAnswerRating") val companyAnswerRating: Int? = null,
    @Json(name = "customerEmail") val customerEmail: String? = null,
    @Json(name = "customerName") val customerName: String? = null,
    @Json(name = "customerSurname") val customerSurname: String? = null,
    @Json(name = "reviewDate") val reviewDate: String? = null,
    @Json(name = "votesPositive") val votesPositive: Int? = null,
    @Json(name = "votesNegative") val votesNegative: Int? = null
)
