/*
 * Attribute model in which every property is nullable and defaults to null, so any JSON key may be
 * absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attribute(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "type")
    val type: Type? = null,
    @Json(name = "propertyId")
    val propertyId: String? = null,
) {
    enum class Type(val value: String) {
        @Json(name = "list") list("list"),
        @Json(name = "search-list") searchMinusList("search-list"),
        @Json(name = "color") color("color");
    }
}
