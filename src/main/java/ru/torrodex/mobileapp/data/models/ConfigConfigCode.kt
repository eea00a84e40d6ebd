/*
 * Moshi model holding the optional optionCode object of a configuration code.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigConfigCode(
    @Json(name = "optionCode")
    val optionCode: ConfigConfigCodeOptionCode? = null
)
