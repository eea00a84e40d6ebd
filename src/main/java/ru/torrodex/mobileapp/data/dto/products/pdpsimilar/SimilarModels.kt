/*
 * Describes a related model listed under a product entry, keeping only its identifiers, name, URL
 * and media; any missing key parses to null.
 */
package ru.torrodex.mobileapp.data.dto.products.pdpsimilar

import com.squareup.moshi.Json

data class SimilarModels(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "media")
    val media: Media? = null
)
