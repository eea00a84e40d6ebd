package ru.torrodex.mobileapp.data.dto.categories

import com.squareup.moshi.Json

/**
 * @param parentId Идентификатор родительской категории
 * @param depthLevel Уровень погружения
 * @param description Описание подраздела
 */
data class CategoryFullAllOf(
    @Json(name = "parentId")
    val parentId: Int? = null,

    @Json(name = "depthLevel")
    val depthLevel: Int? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "superModelMode")
    val superModelMode: Boolean? = null
)
