/*
 * Carries bonus point counts for an order: available, spent and earned, each defaulting to null
 * when not supplied.
 */
package ru.torrodex.mobileapp.data.dto.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BonusesInfo(
    @Json(name = "availableToSpent") val availableToSpent: Long? = null,
    @Json(name = "spendForOrder") val spendForOrder: Long? = null,
    @Json(name = "earnedForOrder") val earnedForOrder: Long? = null
)
