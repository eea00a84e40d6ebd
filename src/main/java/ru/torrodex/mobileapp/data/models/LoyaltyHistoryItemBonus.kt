/*
 * Holds one loyalty bonus entry read from JSON: an amount kept as a string, a direction, an active
 * flag and an optional message. Every property defaults to null when its key is absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyHistoryItemBonus(
    @Json(name = "amount") val amount: String? = null,
    @Json(name = "operation") val operation: Operation? = null,
    @Json(name = "active") val active: Boolean? = null,
    @Json(name = "message") val message: LoyaltyHistoryItemBonusMessage? = null
) {
    enum class Operation(val value: String) {

        @Json(name = "decrease")
        decrease("decrease"),

        @Json(name = "increase")
        increase("increase")
    }
}
