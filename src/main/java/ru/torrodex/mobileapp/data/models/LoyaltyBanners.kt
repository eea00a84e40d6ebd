/*
 * Holds loyalty banner text fields. All four are nullable but have no defaults, so each must be
 * passed.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyBanners(
    @Json(name = "icon") val icon: String?,
    @Json(name = "notice") val notice: String?,
    @Json(name = "text") val text: String?,
    @Json(name = "title") val title: String?
)
