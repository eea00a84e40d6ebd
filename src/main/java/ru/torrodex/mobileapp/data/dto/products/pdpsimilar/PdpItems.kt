/*
 * Holds one product entry of a similar-products response as Moshi reads it from JSON, with each
 * property bound to the key in its Json annotation; price, media, badge, advantages and similar
 * models are parsed into their own nested classes.
 */
package ru.torrodex.mobileapp.data.dto.products.pdpsimilar

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null rather than failing the parse, and callers must check each value before use.
 */
data class PdpItems(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "media")
    val media: Media? = null,

    @Json(name = "price")
    val price: Price? = null,

    @Json(name = "article")
    val article: String? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "badge")
    val badge: Badge? = null,

    @Json(name = "advantages")
    val advantages: List<Advantages>? = null,

    @Json(name = "available")
    val available: Boolean? = null,

    @Json(name = "reviewRate")
    val reviewRate: Float? = null,

    @Json(name = "reviewCount")
    val reviewCount: Int? = null,

    @Json(name = "similarModels")
    val similarModels: List<SimilarModels>? = null
)
