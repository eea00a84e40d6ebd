package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Класс фильтров товаров
 *
 * Используется для фильтрации содержимого списка товаров по разным параметрам.
 * @param categoryIds - (String) Id категории, по которой происходит фильтрация товаров
 * @param article - (String) Артикул модели
 * @param price - (String) Диапазон цены
 * @param color - (String) Цвет товара
 */
@JsonClass(generateAdapter = true)
data class ProductFilterParam(

        @Json(name = "categoryIds")
        val categoryIds: String? = null,

        @Json(name = "article")
        val article: String? = null,

        @Json(name = "price")
        val price: String? = null,

        @Json(name = "color")
        val color: String? = null
)
