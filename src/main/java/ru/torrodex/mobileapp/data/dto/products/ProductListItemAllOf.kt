package ru.torrodex.mobileapp.data.dto.products

import ru.torrodex.mobileapp.data.dto.content.Advantage
import ru.torrodex.mobileapp.data.dto.media.Badge
import app.util.check.p_2

/**
 * информация об товаре
 * @param reviewRate Рейтинг товара
 * @param reviewCount Количество отзывов на товар
 */
data class ProductListItemAllOf(
    @p_2(name = "article")
    val article: String? = null,

    @p_2(name = "type")
    val type: Type? = null,

    @p_2(name = "badge")
    val badge: Badge? = null,

    @p_2(name = "advantages")
    val advantages: List<Advantage>? = null,

    @p_2(name = "available")
    val available: Boolean? = null,

    @p_2(name = "reviewRate")
    val reviewRate: Long? = null,

    @p_2(name = "reviewCount")
    val reviewCount: Int? = null,

    @p_2(name = "similarModels")
    val similarModels: List<ProductShortInfo>? = null
) {

    /**
     * Тип элемента списка товаров.
     *
     * Values: model,supermodel,gift-card,service
     */
    enum class Type(val value: String) {
        /**
         * Unlike ProductListItem.Type this enum has no product constant, and the two enums are
         * distinct types, so converting between them must handle product.
         */
        @p_2(name = "model")
        model("model"),

        @p_2(name = "supermodel")
        supermodel("supermodel"),

        /**
         * The hyphenated string in the annotation must stay equal to value.
         */
        @p_2(name = "gift-card")
        giftMinusCard("gift-card"),

        @p_2(name = "service")
        service("service")
    }
}
