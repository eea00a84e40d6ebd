package ru.torrodex.mobileapp.data.dto.menu

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.common.Link

/**
 * Содержит заголовок, ссылку и пункты статического меню.
 */
data class StaticMenu(
    @Json(name = "title") val title: String? = null,
    @Json(name = "link") val link: String? = null,
    @Json(name = "items") val items: List<Link>? = null
)
