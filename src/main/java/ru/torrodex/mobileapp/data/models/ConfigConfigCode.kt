package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Every field defaults to null, so an empty JSON object still decodes.
 */
@JsonClass(generateAdapter = true)
data class ConfigConfigCode(
    @Json(name = "optionCode")
    val optionCode: ConfigConfigCodeOptionCode? = null
)
