package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Serialized under "deviceId". An absent key leaves it null.
 */
@JsonClass(generateAdapter = true)
data class AuthRequest(
    @Json(name = "deviceId")
    val deviceId: String? = null,
)
