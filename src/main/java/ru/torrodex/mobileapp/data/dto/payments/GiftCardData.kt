/*
 * Describes a gift card read from JSON, plus a checkout amount and a PIN that are marked transient
 * and are omitted by the JSON adapter.
 */
package ru.torrodex.mobileapp.data.dto.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardData(
    @Json(name = "id") val id: String,
    @Json(name = "code") val code: String,
    @Json(name = "number") val number: String,
    @Json(name = "balance") val balance: String,
    @Transient var sumForCheckout: Int = 0,
    @Transient var pin: String = ""
) {
    /**
     * Two cards with the same number are equal even if their id, balance or checkout fields
     * differ, so sets and maps hold one entry per number.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is GiftCardData) {
            return false
        }
        return number == other.number
    }

    override fun hashCode(): Int {
        return number.hashCode()
    }

    override fun toString(): String = number
}
