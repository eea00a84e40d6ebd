package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.models.DisplayFilterValue

/**
 * Параметр фильтра в виде чекбокса
 * @param name Отображаемое значение

 * @param code Код параметра

 */
data class DisplayFilterCheckboxParam (
    /* Отображаемое значение */
    @Json(name = "name")
    val name: String,
    /* Код параметра */
    @Json(name = "code")
    val code: String,
    @Json(name = "value")
    val value: DisplayFilterValue? = null
)
