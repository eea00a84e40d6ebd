package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Определяет параметры фильтра отзывов
 * @property rating количество звезд
 * @property time временные рамки отзывов
 * @property language язык отзыва
 * @property withPhotoOnly признак отображения только отзывов с фото
 */
@JsonClass(generateAdapter = true)
data class ReviewFilterParam(
    @Json(name = "rating")
    val rating: Int? = null,
    
    @Json(name = "time")
    val time: String? = null,
    
    @Json(name = "language")
    val language: String? = null,
    
    @Json(name = "withPhotoOnly")
    val withPhotoOnly: Boolean? = null,
)
