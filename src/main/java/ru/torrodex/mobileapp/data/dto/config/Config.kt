/*
 * Moshi-parsed configuration entry; every field is nullable and defaults to null.
 */
package ru.torrodex.mobileapp.data.dto.config

import com.squareup.moshi.Json

data class Config(
    @Json(name = "code") val code: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "value") val value: String? = null
)
