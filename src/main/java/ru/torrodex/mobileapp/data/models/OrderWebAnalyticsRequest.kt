/*
 * Carries four optional strings, utmSource, utmMedium, utmCampaign and clientId, each read and
 * written by Moshi under its property's name.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderWebAnalyticsRequest(
    @Json(name = "utmSource")
    val utmSource: String? = null,
    @Json(name = "utmMedium")
    val utmMedium: String? = null,
    @Json(name = "utmCampaign")
    val utmCampaign: String? = null,
    @Json(name = "clientId")
    val clientId: String? = null,
)
