/*
 * Wraps a single required refresh token string, serialized under the key refreshToken.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshAuthRequest(
    @Json(name = "refreshToken") val refreshToken: String
)
