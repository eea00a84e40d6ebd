package ru.torrodex.mobileapp.data.dto.categories

import app.util.check.p_2

/**
 * @param parentId Идентификатор родительской категории
 * @param depthLevel Уровень погружения
 * @param description Описание подраздела
 */
data class CategoryFullAllOf(
    @p_2(name = "parentId")
    val parentId: Int? = null,

    @p_2(name = "depthLevel")
    val depthLevel: Int? = null,

    @p_2(name = "description")
    val description: String? = null,

    @p_2(name = "superModelMode")
    val superModelMode: Boolean? = null
)
