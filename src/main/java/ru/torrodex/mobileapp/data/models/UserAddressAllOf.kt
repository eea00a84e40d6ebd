/*
 * Carries only an optional address id, read and written as JSON.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAddressAllOf(
    @Json(name = "id")
    val id: String? = null
)
