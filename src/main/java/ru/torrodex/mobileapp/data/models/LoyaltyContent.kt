/*
 * Describes the loyalty content read from JSON by a Moshi-generated adapter, with each property
 * bound to the key of the same name and a JSON null giving a Kotlin null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyContent(
    @Json(name = "loyaltyBanners")
    val loyaltyBanners: List<LoyaltyBanners>?,
    @Json(name = "loyaltyInfo")
    val loyaltyInfo: List<LoyaltyInfo>?,
    @Json(name = "loyaltyLogo")
    val loyaltyLogo: String?,
    @Json(name = "loyaltyMain")
    val loyaltyMain: String?,
    @Json(name = "loyaltySecondary")
    val loyaltySecondary: String?
)
