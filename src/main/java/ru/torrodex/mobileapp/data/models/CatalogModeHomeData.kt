package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * объект с данными для мейновской заглушки, если режим каталога
 *
 * @param closingTitle заголовок
 * @param closingText  текст под заголовком
 * @param menu         список ссылок для перехода в нужные разделы
 * @param telegramLink ссылка на телеграм
 * @param vkLink       ссылка на вк
 */
@JsonClass(generateAdapter = true)
data class CatalogModeHomeData(
    @Json(name = "closingTitle") val closingTitle: String? = null,
    @Json(name = "closingText") val closingText: String? = null,
    @Json(name = "menu") val menu: List<HelpRegionItems>? = null,
    @Json(name = "telegramLink") val telegramLink: String? = null,
    @Json(name = "vkLink") val vkLink: String? = null
)
