package ru.torrodex.mobileapp.data.dto.common

import app.util.check.p_2

data class Attribute(
    @p_2(name = "name")
    val name: String? = null,
    @p_2(name = "code")
    val code: String? = null,
    @p_2(name = "type")
    val type: Type? = null
) {
    /**
     * value repeats each constant's annotated string, since "search-list" cannot be a Kotlin
     * identifier.
     */
    enum class Type(val value: String) {
        @p_2(name = "list")
        list("list"),
        @p_2(name = "search-list")
        searchMinusList("search-list"),
        @p_2(name = "color")
        color("color")
    }
}
