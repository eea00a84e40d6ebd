/*
 * One menu node with an optional category and sport flag, where items nests child nodes, so a menu
 * forms a tree of any depth.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainMenuItem(
    @Json(name = "category")
    val category: Category? = null,
    @Json(name = "isSport")
    val isSport: Boolean? = null,
    @Json(name = "items")
    val items: List<MainMenuItem>? = null
)
