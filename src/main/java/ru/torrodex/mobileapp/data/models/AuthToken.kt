/*
 * Holds an access token, a refresh token and an expiry; missing values default to empty strings
 * and zero.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthToken(
  @Json(name = "accessToken") val accessToken: String = "",
  @Json(name = "refreshToken") val refreshToken: String = "",
  @Json(name = "expiresIn") val expiresIn: Int = 0
)
