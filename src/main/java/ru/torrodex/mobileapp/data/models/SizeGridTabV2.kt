package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A size grid tab whose table comes as rows of cells. Every field defaults to null.
 */
@JsonClass(generateAdapter = true)
data class SizeGridTabV2(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "sectionId")
    val sectionId: String? = null,
    @Json(name = "isSelected")
    val isSelected: Boolean? = null,
    @Json(name = "table")
    val table: List<List<Any?>>? = null
)
