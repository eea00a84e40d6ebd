/*
 * Holds gallery, description, note, video and attributes. These match the names and types of the
 * last five ProductDetail properties, all nullable with null defaults.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.media.Gallery

data class ProductDetailAllOf(
    @Json(name = "gallery") val gallery: Gallery? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "note") val note: String? = null,
    @Json(name = "video") val video: String? = null,
    @Json(name = "attributes") val attributes: List<ProductAttribute>? = null

)
