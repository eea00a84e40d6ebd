/*
 * Moshi-mapped model of one entry in a product list, with every property nullable and defaulting
 * to null so absent JSON keys leave it empty. The last four properties carry no @Json annotation,
 * so their JSON keys are the property names themselves. Two read-only flags test the review
 * fields, and the nested Type enum maps wire strings to Kotlin constants.
 */
package ru.torrodex.mobileapp.data.dto.products

import ru.torrodex.mobileapp.data.dto.content.Advantage
import ru.torrodex.mobileapp.data.dto.media.Badge
import ru.torrodex.mobileapp.data.dto.media.Gallery
import ru.torrodex.mobileapp.data.dto.media.MediaFormat
import com.squareup.moshi.Json

data class ProductListItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "media") val media: MediaFormat? = null,
    @Json(name = "price") val price: Price? = null,
    @Json(name = "article") val article: String? = null,
    @Json(name = "type") val type: Type? = null,
    @Json(name = "badge") val badge: Badge? = null,
    @Json(name = "advantages") val advantages: List<Advantage>? = null,
    @Json(name = "available") val available: Boolean? = null,
    @Json(name = "reviewRate") val reviewRate: Float? = null,
    @Json(name = "reviewCount") val reviewCount: Int? = null,
    @Json(name = "similarModels") val similarModels: List<ProductShortInfo>? = null,
    val gallery: Gallery? = null,
    val description: String? = null,
    val note: String? = null,
    val attributes: List<ProductAttribute>? = null,
) {

    /**
     * True only for a non-null rate above zero: null or 0.0 gives false, 4.5 gives true; it is
     * recomputed on each read and is not part of equals or copy.
     */
    val hasRating get() = reviewRate != null && reviewRate > 0

    /**
     * Same test for the count: null or 0 gives false, 3 gives true.
     */
    val hasReviews get() = reviewCount != null && reviewCount > 0

    /**
     * Тип элемента списка товаров.
     *
     * Values: model,product,supermodel,gift-card,service
     */
    enum class Type(val value: String) {
        @Json(name = "model")
        model("model"),

        @Json(name = "product")
        product("product"),

        @Json(name = "supermodel")
        supermodel("supermodel"),

        @Json(name = "gift-card")
        giftMinusCard("gift-card"),

        @Json(name = "service")
        service("service")
    }
}
