package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Every property defaults to null, so a missing key leaves it null.
 */
@JsonClass(generateAdapter = true)
data class ReturnReasonsItem(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "sort")
    val sort: Int? = null
)
