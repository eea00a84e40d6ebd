package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * The wire key is "redirectUrl". The property name redirectUri never appears in JSON.
 */
@JsonClass(generateAdapter = true)
data class AuthData(
    @Json(name = "redirectUrl")
    val redirectUri: String? = null,
)
