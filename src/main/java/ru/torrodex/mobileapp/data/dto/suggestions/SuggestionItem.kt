/*
 * Moshi-serialized suggestion entry with four optional strings, each mapped to the same-named JSON
 * key and null by default.
 */
package ru.torrodex.mobileapp.data.dto.suggestions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestionItem(
    @Json(name = "name") val name: String? = null,
    @Json(name = "value") val value: String? = null,
    @Json(name = "guid") val guid: String? = null,
    @Json(name = "postalCode") val postalCode: String? = null
)
