/*
 * Data class holding an optional "count" string, null when the JSON omits it.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class InlineResponse2003Meta(
    @Json(name = "count")
    val count: String? = null
)
