/*
 * Describes the action behind a loyalty history entry as name, text and order id, each defaulting
 * to null when its JSON key is absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyHistoryItemAction(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "text")
    val text: String? = null,
    @Json(name = "orderId")
    val orderId: String? = null
)
