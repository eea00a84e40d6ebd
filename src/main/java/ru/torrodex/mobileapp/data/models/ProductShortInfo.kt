/*
 * Holds a short form of a product (id, code, name, url and media), all nullable and defaulting to
 * null, with a Moshi-generated adapter.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductShortInfo(
    @Json(name = "id") val id: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "media") val media: MediaFormat? = null,
)
