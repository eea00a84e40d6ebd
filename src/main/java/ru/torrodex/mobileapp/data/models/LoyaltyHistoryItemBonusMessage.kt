package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Both fields default to null, so either key may be missing.
 */
@JsonClass(generateAdapter = true)
data class LoyaltyHistoryItemBonusMessage(
    @Json(name = "text") val text: String? = null,
    @Json(name = "link") val link: String? = null
)
