/*
 * Groups an optional list of size-grid sections with an optional list of size-grid tabs.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SizeGrid(
    @Json(name = "sections") val sections: List<SizeGridSection>? = null,
    @Json(name = "sizeGrids") val sizeGrids: List<SizeGridTab>? = null
)
