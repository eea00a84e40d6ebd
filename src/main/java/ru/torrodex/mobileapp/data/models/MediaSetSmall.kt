package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * There is no tablet field; both variants default to null.
 */
@JsonClass(generateAdapter = true)
data class MediaSetSmall(
    @Json(name = "desktop") val desktop: MediaFormat? = null,
    @Json(name = "mobile") val mobile: MediaFormat? = null,
)
