/*
 * Describes one checkbox filter parameter read from JSON: name and code are required, while type,
 * urlSort and value are optional and default to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayFilterCheckboxParam(
        @Json(name = "name") val name: String,
        @Json(name = "code") val code: String,
        @Json(name = "type") val type: String? = null,
        @Json(name = "urlSort") val urlSort: Int? = null,
        @Json(name = "value") val value: DisplayFilterValue? = null
)
