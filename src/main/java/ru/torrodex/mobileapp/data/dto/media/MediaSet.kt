package ru.torrodex.mobileapp.data.dto.media

import com.squareup.moshi.Json

/**
 * Набор изображений для разных форм факторов экрана.
 */
data class MediaSet(
    @Json(name = "desktop") val desktop: MediaFormat? = null,
    @Json(name = "tablet") val tablet: MediaFormat? = null,
    @Json(name = "mobile") val mobile: MediaFormat? = null
)
