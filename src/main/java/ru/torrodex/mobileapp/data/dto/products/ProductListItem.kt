package ru.torrodex.mobileapp.data.dto.products

import ru.torrodex.mobileapp.data.dto.content.Advantage
import ru.torrodex.mobileapp.data.dto.media.Badge
import ru.torrodex.mobileapp.data.dto.media.Gallery
import ru.torrodex.mobileapp.data.dto.media.MediaFormat
import app.util.check.p_2

data class ProductListItem(
    @p_2(name = "id") val id: String? = null,
    @p_2(name = "code")
    val code: String? = null,
    @p_2(name = "name") val name: String? = null,
    @p_2(name = "url") val url: String? = null,
    @p_2(name = "media") val media: MediaFormat? = null,
    @p_2(name = "price") val price: Price? = null,
    @p_2(name = "article") val article: String? = null,
    @p_2(name = "type") val type: Type? = null,
    @p_2(name = "badge") val badge: Badge? = null,
    @p_2(name = "advantages") val advantages: List<Advantage>? = null,
    @p_2(name = "available") val available: Boolean? = null,
    @p_2(name = "reviewRate") val reviewRate: Float? = null,
    @p_2(name = "reviewCount") val reviewCount: Int? = null,
    @p_2(name = "similarModels") val similarModels: List<ProductShortInfo>? = null,
    val gallery: Gallery? = null,
    val description: String? = null,
    val note: String? = null,
    val attributes: List<ProductAttribute>? = null,
) {

    /**
     * Null, zero or negative all mean no rating; the smart cast after the null check relies on
     * reviewRate being a val.
     */
    val hasRating get() = reviewRate != null && reviewRate > 0

    /**
     * Same rule as hasRating: a null, zero or negative count means no reviews.
     */
    val hasReviews get() = reviewCount != null && reviewCount > 0

    /**
     * Тип элемента списка товаров.
     *
     * Values: model,product,supermodel,gift-card,service
     */
    enum class Type(val value: String) {
        @p_2(name = "model")
        model("model"),

        @p_2(name = "product")
        product("product"),

        @p_2(name = "supermodel")
        supermodel("supermodel"),

        /**
         * Kotlin identifiers cannot hold a hyphen, so the string "gift-card" appears only in the
         * annotation and in value; keep the two equal.
         */
        @p_2(name = "gift-card")
        giftMinusCard("gift-card"),

        @p_2(name = "service")
        service("service")
    }
}
