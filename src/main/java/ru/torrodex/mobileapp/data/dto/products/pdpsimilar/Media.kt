/*
 * Pairs two nullable strings read from the media and pixl keys.
 */
package ru.torrodex.mobileapp.data.dto.products.pdpsimilar

import com.squareup.moshi.Json

data class Media(
    @Json(name = "media") val media: String? = null,
    @Json(name = "pixl") val pixl: String? = null
)
