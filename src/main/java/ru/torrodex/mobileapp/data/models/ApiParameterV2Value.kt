package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Every field defaults to null, so an empty object deserializes.
 */
@JsonClass(generateAdapter = true)
data class ApiParameterV2Value(
    @Json(name = "paramCode") val paramCode: String? = null,
)
