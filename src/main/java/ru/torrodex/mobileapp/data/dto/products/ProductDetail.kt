/*
 * Describes one product in detail form, bound to JSON keys through Moshi @Json names. Every
 * property is nullable and defaults to null, so any key may be missing from the response. The JSON
 * key "similarModels" fills productVariants, and attributes holds ProductAttribute entries. The
 * class is open, so it can be subclassed, and its type property reuses ProductListItem.Type.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.content.Advantage
import ru.torrodex.mobileapp.data.dto.media.Badge
import ru.torrodex.mobileapp.data.dto.media.Gallery
import ru.torrodex.mobileapp.data.dto.media.MediaFormat

open class ProductDetail(
    @Json(name = "id") val id: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "media") val media: MediaFormat? = null,
    @Json(name = "price") val price: Price? = null,
    @Json(name = "article") val article: String? = null,
    @Json(name = "type") val type: ProductListItem.Type? = null,
    @Json(name = "badge") val badge: Badge? = null,
    @Json(name = "advantages") val advantages: List<Advantage>? = null,
    @Json(name = "available") val available: Boolean? = null,
    @Json(name = "reviewRate") val reviewRate: Float? = null,
    @Json(name = "reviewCount") val reviewCount: Int? = null,
    @Json(name = "similarModels") val productVariants: List<ProductShortInfo>? = null,
    @Json(name = "gallery") val gallery: Gallery? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "note") val note: String? = null,
    @Json(name = "video") val video: String? = null,
    @Json(name = "attributes") val attributes: List<ProductAttribute>? = null
)
