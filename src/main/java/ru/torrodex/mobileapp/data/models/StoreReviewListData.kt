/*
 * Holds one store review as read from JSON: a link, five integer ratings, the review text, the
 * company answer, the customer's email and name fields, a date and two vote counts.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.torrodex.mobileapp.data.dto.reviews.CompanyAnswer

/**
 * Every property is nullable and defaults to null, so any key may be absent. The adapter's option
 * indices and mask bits follow this parameter order.
 */
@JsonClass(generateAdapter = true)
data class StoreReviewListData(
    @Json(name = "linkToPOS") val linkToPOS: String? = null,
    @Json(name = "overallImpression") val overallImpression: Int? = null,
    @Json(name = "politeness") val politeness: Int? = null,
    @Json(name = "priceAttractiveness") val priceAttractiveness: Int? = null,
    @Json(name = "varietyOfProducts") val varietyOfProducts: Int? = null,
    @Json(name = "overallConvenience") val overallConvenience: Int? = null,
    @Json(name = "reviewText") val reviewText: String? = null,
    @Json(name = "companyAnswer") val companyAnswer: CompanyAnswer? = null,
    @Json(name = "customerEmail") val customerEmail: String? = null,
    @Json(name = "customerName") val customerName: String? = null,
    @Json(name = "customerSurname") val customerSurname: String? = null,
    @Json(name = "reviewDate") val reviewDate: String? = null,
    @Json(name = "votesPositive") val votesPositive: Int? = null,
    @Json(name = "votesNegative") val votesNegative: Int? = null
)
