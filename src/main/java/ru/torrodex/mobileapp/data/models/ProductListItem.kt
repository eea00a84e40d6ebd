package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Описание продукта для списка
 *
 * @property id Идентификатор
 * @property code Код
 * @property name Название
 * @property url Ссылка на продукт
 * @property media Изображения
 * @property price Цена
 * @property article Артикул
 * @property badge Бейдж
 * @property advantages Список преимуществ
 * @property available Наличие товара
 * @property reviewRate Рейтинг
 * @property reviewCount Количество отзывов
 * @property similarModels Список похожих моделей
 */
@JsonClass(generateAdapter = true)
data class ProductListItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "media") val media: MediaFormat? = null,
    @Json(name = "price") val price: Price? = null,
    @Json(name = "article") val article: String? = null,
    @Json(name = "badge") val badge: Badge? = null,
    @Json(name = "advantages") val advantages: List<Advantage>? = null,
    @Json(name = "available") val available: Boolean? = null,
    @Json(name = "reviewRate") val reviewRate: Float? = null,
    @Json(name = "reviewCount") val reviewCount: Int? = null,
    @Json(name = "similarModels") val similarModels: List<ProductShortInfo>? = null
)
