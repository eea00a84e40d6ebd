/*
 * Moshi-mapped short product record with a price; every field is nullable and defaults to null, so
 * a missing JSON key leaves its field null.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.media.MediaFormat

data class ProductShortInfoWithPrice(
    @Json(name = "id") val id: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "media") val media: MediaFormat? = null,
    @Json(name = "price") val price: Price? = null
)
