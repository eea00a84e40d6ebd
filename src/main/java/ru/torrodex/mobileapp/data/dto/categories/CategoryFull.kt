package ru.torrodex.mobileapp.data.dto.categories

import ru.torrodex.mobileapp.data.dto.media.Badge
import ru.torrodex.mobileapp.data.dto.media.MediaFormat
import app.util.check.p_2

/**
 * Категория
 * @param id Идентификатор категории подраздела
 * @param code Код подраздела
 * @param title Наименование подраздела
 * @param url URL подраздела
 * @param media Изображения для данного формата
 * @param parentId Идентификатор родительской категории
 * @param depthLevel Уровень погружения
 * @param description Описание подраздела
 * @param hasSubCategory Есть ли подкатегории
 */
data class CategoryFull(
    @p_2(name = "id")
    val id: Long? = null,

    @p_2(name = "code")
    val code: String? = null,

    @p_2(name = "title")
    val title: String? = null,

    @p_2(name = "url")
    val url: String? = null,

    @p_2(name = "badge")
    val badge: Badge? = null,

    @p_2(name = "media")
    val media: MediaFormat? = null,

    @p_2(name = "parentId")
    val parentId: Long? = null,

    @p_2(name = "depthLevel")
    val depthLevel: Int? = null,

    @p_2(name = "description")
    val description: String? = null,

    @p_2(name = "superModelMode")
    val superModelMode: Boolean? = null,

    @p_2(name = "hasSubCategory")
    val hasSubCategory: Boolean
)
