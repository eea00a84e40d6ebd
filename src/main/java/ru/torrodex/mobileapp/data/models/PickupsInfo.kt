package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Both fields are required and have no defaults, so a missing or null key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class PickupsInfo(
    @Json(name = "items")
    val items: List<PickupInfo>,
    @Json(name = "meta")
    val meta: PickupsInfoMeta,
)
