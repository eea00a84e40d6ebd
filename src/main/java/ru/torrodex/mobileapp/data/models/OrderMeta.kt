package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * count defaults to null, so an empty JSON object still decodes.
 */
@JsonClass(generateAdapter = true)
data class OrderMeta(
    @Json(name = "count") val count: Float? = null
)
