package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * user defaults to null, so a response without the key still decodes.
 */
@JsonClass(generateAdapter = true)
data class CheckAuthResponse(
    @Json(name = "user")
    val user: Boolean? = null
)
