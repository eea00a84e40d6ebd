/*
 * Attribute descriptor with a name, a code and an optional kind drawn from three fixed wire
 * strings.
 */
package ru.torrodex.mobileapp.data.dto.common

import com.squareup.moshi.Json

data class Attribute(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "type")
    val type: Type? = null
) {
    enum class Type(val value: String) {
        @Json(name = "list")
        list("list"),
        @Json(name = "search-list")
        searchMinusList("search-list"),
        @Json(name = "color")
        color("color")
    }
}
