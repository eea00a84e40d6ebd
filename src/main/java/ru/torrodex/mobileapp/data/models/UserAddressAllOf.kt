package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Holds only id; its null default lets an empty object deserialize.
 */
@JsonClass(generateAdapter = true)
data class UserAddressAllOf(
    @Json(name = "id")
    val id: String? = null
)
