package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * UserAllOf
 *
 * @param id Id
 */
@JsonClass(generateAdapter = true)
data class UserAllOf(
    @Json(name = "id")
    val id: kotlin.String? = null,
)
