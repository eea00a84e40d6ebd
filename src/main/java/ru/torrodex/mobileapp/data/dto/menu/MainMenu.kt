package ru.torrodex.mobileapp.data.dto.menu

import com.squareup.moshi.Json

/**
 * Описывает главное меню и спортивное меню.
 */
data class MainMenu(
    @Json(name = "items") val items: List<MainMenuItem>? = null,
    @Json(name = "sportList") val sportList: List<MainMenuItem>? = null
)
