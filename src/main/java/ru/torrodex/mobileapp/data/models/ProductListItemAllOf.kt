package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property article Артикул
 * @property badge Бейдж
 * @property advantages Список преимуществ
 * @property available Наличие товара
 * @property reviewRate Рейтинг
 * @property reviewCount Количество отзывов
 * @property similarModels Список похожих моделей
 */
@JsonClass(generateAdapter = true)
data class ProductListItemAllOf(
    @Json(name = "article") val article: String? = null,
    @Json(name = "badge") val badge: Badge? = null,
    @Json(name = "advantages") val advantages: List<Advantage?>? = null,
    @Json(name = "available") val available: Boolean? = null,
    @Json(name = "reviewRate") val reviewRate: Float? = null,
    @Json(name = "reviewCount") val reviewCount: Int? = null,
    @Json(name = "similarModels") val similarModels: List<ProductShortInfo?>? = null
)
