/*
 * Holds a loyalty block's text and title, both nullable, read from and written to JSON by Moshi.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyInfo(
    @Json(name = "text")
    val text: String?,
    @Json(name = "title")
    val title: String?
)
