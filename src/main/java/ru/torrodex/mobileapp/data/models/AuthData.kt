/*
 * Holds a redirect address that is read from the JSON key redirectUrl.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthData(
    @Json(name = "redirectUrl")
    val redirectUri: String? = null,
)
