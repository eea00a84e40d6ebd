/*
 * Models a parameter whose value is a string-to-string map, with every property defaulting to
 * null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiParameterV2(
    @Json(name = "type") val type: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "value") val value: Map<String, String>? = null
) {
    /**
     * The type property is a plain String and does not use this enum.
     */
    enum class Type(val value: String) {
        @Json(name = "path")
        path("path"),

        @Json(name = "query")
        query("query"),

        @Json(name = "deepObject")
        deepObject("deepObject")
    }
}
