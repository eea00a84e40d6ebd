/*
 * Holds the full detail of one product as Moshi decodes it from JSON, with each property bound to
 * the JSON key of the same name. Every property is nullable and defaults to null, so a missing key
 * leaves that property null instead of failing.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter for this class. The last six properties repeat those of
 * ProductDetailAllOf and use the same keys.
 */
@JsonClass(generateAdapter = true)
data class ProductDetail (

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "media")
    val media: MediaFormat? = null,

    @Json(name = "price")
    val price: Price? = null,

    @Json(name = "article")
    val article: String? = null,

    @Json(name = "badge")
    val badge: Badge? = null,

    @Json(name = "advantages")
    val advantages: List<Advantage>? = null,

    @Json(name = "available")
    val available: Boolean? = null,

    @Json(name = "reviewRate")
    val reviewRate: Float? = null,

    @Json(name = "reviewCount")
    val reviewCount: Int? = null,

    @Json(name = "similarModels")
    val similarModels: List<ProductShortInfo>? = null,

    @Json(name = "gallery")
    val gallery: Gallery? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "note")
    val note: String? = null,

    @Json(name = "video")
    val video: String? = null,

    @Json(name = "attributes")
    val attributes: List<ProductAttribute>? = null,

    @Json(name = "mainCategoryId")
    val mainCategoryId: Int? = null
)

{

}
