package ru.torrodex.mobileapp.data.dto.categories

import ru.torrodex.mobileapp.data.dto.media.Badge
import ru.torrodex.mobileapp.data.dto.media.MediaFormat
import com.squareup.moshi.Json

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
    @Json(name = "id")
    val id: Long? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "badge")
    val badge: Badge? = null,

    @Json(name = "media")
    val media: MediaFormat? = null,

    @Json(name = "parentId")
    val parentId: Long? = null,

    @Json(name = "depthLevel")
    val depthLevel: Int? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "superModelMode")
    val superModelMode: Boolean? = null,

    @Json(name = "hasSubCategory")
    val hasSubCategory: Boolean
)
