/*
 * Holds three optional Long bonus amounts, each defaulting to null, read and written by a Moshi
 * adapter generated for the class.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BonusesInfo(
        @Json(name = "availableToSpent")
        val availableToSpent: Long? = null,
        @Json(name = "spentForOrder")
        val spentForOrder: Long? = null,
        @Json(name = "earnedForOrder")
        val earnedForOrder: Long? = null
)
