/*
 * Carries one required token string, serialized under the key "token".
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckAuthRequest(
    @Json(name = "token")
    val token: String
)
