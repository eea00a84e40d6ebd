/*
 * Moshi-mapped set of product-specific fields, each nullable with a null default, mirroring part
 * of ProductListItem. It differs from ProductListItem in two ways: reviewRate is a Long here
 * rather than a Float, and its Type enum has no "product" constant.
 */
package ru.torrodex.mobileapp.data.dto.products

import ru.torrodex.mobileapp.data.dto.content.Advantage
import ru.torrodex.mobileapp.data.dto.media.Badge
import com.squareup.moshi.Json

/**
 * информация об товаре
 * @param reviewRate Рейтинг товара
 * @param reviewCount Количество отзывов на товар
 */
data class ProductListItemAllOf(
    @Json(name = "article")
    val article: String? = null,

    @Json(name = "type")
    val type: Type? = null,

    @Json(name = "badge")
    val badge: Badge? = null,

    @Json(name = "advantages")
    val advantages: List<Advantage>? = null,

    @Json(name = "available")
    val available: Boolean? = null,

    @Json(name = "reviewRate")
    val reviewRate: Long? = null,

    @Json(name = "reviewCount")
    val reviewCount: Int? = null,

    @Json(name = "similarModels")
    val similarModels: List<ProductShortInfo>? = null
) {

    /**
     * Тип элемента списка товаров.
     *
     * Values: model,supermodel,gift-card,service
     */
    enum class Type(val value: String) {
        @Json(name = "model")
        model("model"),

        @Json(name = "supermodel")
        supermodel("supermodel"),

        @Json(name = "gift-card")
        giftMinusCard("gift-card"),

        @Json(name = "service")
        service("service")
    }
}
