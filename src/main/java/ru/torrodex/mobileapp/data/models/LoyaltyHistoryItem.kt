/*
 * Holds one loyalty history entry parsed by Moshi, and every field defaults to null, so the JSON
 * may leave out any key.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dates stay as raw strings and are not parsed here, while loyalty holds a list of bonus records
 * for each entry.
 */
@JsonClass(generateAdapter = true)
data class LoyaltyHistoryItem(
    @Json(name = "action")
    val action: LoyaltyHistoryItemAction? = null,
    @Json(name = "date")
    val date: String? = null,
    @Json(name = "purchasePlace")
    val purchasePlace: String? = null,
    @Json(name = "loyalty")
    val loyalty: List<LoyaltyHistoryItemBonus>? = null,
    @Json(name = "expirationDate")
    val expirationDate: String? = null
)
