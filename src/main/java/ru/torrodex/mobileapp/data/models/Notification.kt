/*
 * Carries nullable title and text strings, defaulting to null, under JSON keys of the same names.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notification(
    /**
     * string
     */
    @Json(name = "title")
    val title: String? = null,

    /**
     * string
     */
    @Json(name = "text")
    val text: String? = null
)
