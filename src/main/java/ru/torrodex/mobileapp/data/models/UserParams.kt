/*
 * Holds five optional user detail strings, each defaulting to null and bound by @Json to a JSON
 * key of the same name.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserParams(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "lastName")
    val lastName: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "birthDate")
    val birthDate: String? = null,
    @Json(name = "gender")
    val gender: String? = null,
)
