/*
 * Moshi model of one review as it arrives in JSON. Every field is nullable and defaults to null,
 * so keys missing from the payload still decode without error.
 */
package ru.torrodex.mobileapp.data.dto.reviews

import com.squareup.moshi.Json

data class Review(
	@Json(name = "id")
	val id: String? = null,
	@Json(name = "rate")
	val rate: Int? = null,
	@Json(name = "userId")
	val userId: Int? = null,
	@Json(name = "reviewTopic")
	val reviewTopic: String? = null,
	@Json(name = "reviewText")
	val reviewText: String? = null,
	@Json(name = "wouldRecommend")
	val wouldRecommend: Boolean? = null,
	@Json(name = "periodOfUsage")
	val periodOfUsage: String? = null,
	@Json(name = "companyAnswer")
	val companyAnswer: CompanyAnswer? = null,
	@Json(name = "moderated")
	val moderated: Boolean? = null,
	@Json(name = "customerName")
	val customerName: String? = null,
	@Json(name = "gender")
	val gender: String? = null,
	@Json(name = "rangeAge")
	val rangeAge: String? = null,
	@Json(name = "reviewDate")
	val reviewDate: String? = null,
	@Json(name = "language")
	val language: String? = null,
	@Json(name = "votesPositive")
	val votesPositive: Int? = null,
	@Json(name = "votesNegative")
	val votesNegative: Int? = null
) {
	enum class Gender(val value: String) {
		@Json(name = "M")
		m("M"),

		@Json(name = "F")
		f("F")
	}
}
