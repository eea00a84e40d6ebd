/*
 * Describes one product review as Moshi reads it from JSON and writes it back, with a Kotlin
 * adapter generated at build time because of generateAdapter. Each @Json name gives the exact JSON
 * key for its property. Every property is nullable and defaults to null, so a key that is absent
 * leaves that field null instead of failing the parse. Gender is stored as a raw String, and the
 * nested enum lists its allowed letters.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.torrodex.mobileapp.data.dto.reviews.CompanyAnswer

/**
 * Отзыв
 *
 * @param id Идентификатор отзыва
 * @param rate Оценка отзыва
 * @param userId Идентификатор пользователя
 * @param reviewTopic Тема отзыва
 * @param reviewText Текст отзыва
 * @param wouldRecommend Рекомендует ли автор продукт другим
 * @param periodOfUsage Продолжительность использования изделия
 * @param companyAnswer Ответ компании
 * @param moderated Признак модерации отзыва
 * @param customerName Имя покупателя
 * @param gender Пол
 * @param rangeAge Возрастной диапазон
 * @param reviewDate Дата публикации отзыва
 * @param language Язык отзыва
 * @param votesPositive число голосов <b>Да</b>
 * @param votesNegative число голосов <b>Нет</b>
 */
@JsonClass(generateAdapter = true)
data class Review (

    @Json(name="id")
    val id: String? = null,

    @Json(name="rate")
    val rate: Int? = null,

    @Json(name="userId")
    val userId: Int? = null,

    @Json(name="reviewTopic")
    val reviewTopic: String? = null,

    @Json(name="reviewText")
    val reviewText: String? = null,

    @Json(name="wouldRecommend")
    val wouldRecommend: Boolean? = null,

    @Json(name="periodOfUsage")
    val periodOfUsage: String? = null,

    @Json(name="companyAnswer")
    val companyAnswer: CompanyAnswer? = null,

    @Json(name="moderated")
    val moderated: Boolean? = null,

    @Json(name="customerName")
    val customerName: String? = null,

    @Json(name="gender")
    val gender: String? = null,

    @Json(name="rangeAge")
    val rangeAge: String? = null,

    @Json(name="reviewDate")
    val reviewDate: String? = null,

    @Json(name="language")
    val language: String? = null,

    @Json(name="votesPositive")
    val votesPositive: Int? = null,

    @Json(name="votesNegative")
    val votesNegative: Int? = null
) 
{

    /**
     * Пол автора отзыва
     *
     * Values: m,f
     */
    enum class Gender(val value:String){
        @Json(name = "M") m("M"),
        /**
         * The JSON string "F" maps to f in the same way, and the semicolon closes the list of
         * constants.
         */
        @Json(name = "F") f("F");
    }
}
