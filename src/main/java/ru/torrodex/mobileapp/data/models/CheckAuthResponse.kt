/*
 * Holds an optional user flag that stays null when the key is absent or null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckAuthResponse(
    @Json(name = "user")
    val user: Boolean? = null
)
