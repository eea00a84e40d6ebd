/*
 * Moshi model of one option code: code, name and value, each an optional string defaulting to
 * null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigConfigCodeOptionCode(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "value")
    val value: String? = null
)
