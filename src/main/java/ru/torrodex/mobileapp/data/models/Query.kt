/*
 * Models a search query and two flags carried with it as a JSON object.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The two flags default to false, not null.
 */
@JsonClass(generateAdapter = true)
data class Query(
    @Json(name = "searchQuery") val searchQuery: String? = null,
    @Json(name = "transliterated") val transliterated: Boolean? = false,
    @Json(name = "corrected") val corrected: Boolean? = false
)
