package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Сетка размеров: секции и вкладки таблиц.
 */
@JsonClass(generateAdapter = true)
data class SizeGridV2(
    @Json(name = "sections")
    val sections: List<SizeGridSection>? = null,
    @Json(name = "sizeGrids")
    val sizeGrids: List<SizeGridTabV2>? = null
)
