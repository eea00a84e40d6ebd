package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * refreshToken has no default, so JSON without it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class RefreshAuthRequest(
    @Json(name = "refreshToken") val refreshToken: String
)
