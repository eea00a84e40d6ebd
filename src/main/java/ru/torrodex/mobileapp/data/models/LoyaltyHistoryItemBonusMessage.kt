/*
 * Optional text and link attached to a bonus entry; both default to null when the JSON key is
 * absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyHistoryItemBonusMessage(
    @Json(name = "text") val text: String? = null,
    @Json(name = "link") val link: String? = null
)
