/*
 * Carries a redirect url and a numeric status, both nullable and null when absent from JSON.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeoRedirectItem(
    @Json(name = "url") val url: String? = null,
    @Json(name = "status") val status: Float? = null
)
