package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.torrodex.mobileapp.data.dto.reviews.CompanyAnswer

/**
 * allOf составная модель отзыва
 *
 * @param id Идентификатор отзыва
 * @param companyAnswer Ответ компании
 * @param customerName Имя покупателя
 * @param gender Пол
 * @param moderated Признак модерации отзыва
 * @param reviewDate Дата публикации отзыва
 * @param language Язык отзыва
 * @param votesPositive число голосов <b>Да</b>
 * @param votesNegative число голосов <b>Нет</b>
 * @param dateRaw Дата отзыва в исходном виде
 */
@JsonClass(generateAdapter = true)
data class ReviewAllOf (

    @Json(name="id")
    val id: String? = null,

    @Json(name="companyAnswer")
    val companyAnswer: CompanyAnswer? = null,

    @Json(name="customerName")
    val customerName: String? = null,

    @Json(name="gender")
    val gender: String? = null,

    @Json(name="moderated")
    val moderated: Boolean? = null,

    @Json(name="reviewDate")
    val reviewDate: String? = null,

    @Json(name="language")
    val language: String? = null,

    @Json(name="votesPositive")
    val votesPositive: Int? = null,

    @Json(name="votesNegative")
    val votesNegative: Int? = null,

    @Json(name="dateRaw")
    val dateRaw: String? = null
)
