package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * All three fields are optional, and dateStart is kept as a raw string.
 */
@JsonClass(generateAdapter = true)
data class OrderLockInfo(
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "dateStart") val dateStart: String? = null,
)
