/*
 * Holds an optional notification title and text; the JsonClass annotation has Moshi use a
 * dedicated adapter.
 */
package ru.torrodex.mobileapp.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notification(
    @Json(name = "title")
    val title: String? = null,

    @Json(name = "text")
    val text: String? = null
)
