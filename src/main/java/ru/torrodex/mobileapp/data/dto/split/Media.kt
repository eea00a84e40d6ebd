/*
 * Moshi-mapped pair of nullable strings read from the keys media and pixl.
 */
package ru.torrodex.mobileapp.data.dto.split

import com.squareup.moshi.Json

data class Media(
    @Json(name = "media") val media: String?,
    @Json(name = "pixl") val pixl: String?
)
