package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * The bounds and the current value are optional integers; absent keys give null.
 */
@JsonClass(generateAdapter = true)
data class AdvantageLevel(
        @Json(name = "min")
        val min: Int? = null,
        @Json(name = "max")
        val max: Int? = null,
        @Json(name = "current")
        val current: Int? = null
)
