package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json

/**
 * A section of a size grid; tabs name it by its id in sectionId. Read without a generated adapter.
 */
data class SizeGridSection(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String? = null
)
