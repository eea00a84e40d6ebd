/*
 * Request body that carries an optional device identifier, serialized under deviceId.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthRequest(
    @Json(name = "deviceId")
    val deviceId: String? = null,
)
