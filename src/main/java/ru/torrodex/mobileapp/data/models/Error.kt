/*
 * Holds an error payload read from JSON: a required code and message, plus optional debug text.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "applicationErrorCode") val applicationErrorCode: String,
    @Json(name = "message") val message: String,
    @Json(name = "debug") val debug: String? = null
)
