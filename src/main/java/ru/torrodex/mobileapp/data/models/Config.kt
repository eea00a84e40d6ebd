package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The only field defaults to null, so an empty JSON object yields Config(null).
 */
@JsonClass(generateAdapter = true)
data class Config(
    @Json(name = "configCode")
    val configCode: ConfigConfigCode? = null
)
