/*
 * Holds one suggestion, whose four string properties are nullable and default to null when the
 * JSON lacks them.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestionItem(

    @Json(name = "name")
    val name    : String? = null,

    @Json(name = "value")
    val value: String? = null,

    @Json(name = "guid")
    val guid: String? = null,

    @Json(name = "postalCode")
    val postalCode: String? = null
)
