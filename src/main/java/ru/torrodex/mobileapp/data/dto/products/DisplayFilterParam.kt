package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.models.DisplayFilterValue

/**
 * Параметр фильтра
 * @param name Отображаемое значение

 * @param code Код параметра

 * @param type Тип отображения значений параметра
 */
data class DisplayFilterParam (
    /* Отображаемое значение */
    @Json(name = "name")
    val name: String,
    /* Код параметра */
    @Json(name = "code")
    val code: String,
    @Json(name = "values")
    val values: List<DisplayFilterValue>,
    /* Тип отображения значений параметра */
    @Json(name = "type")
    val type: Type? = null
    ) {

    /**
     * Тип отображения значений параметра
     *
     * Values: list,search-list,color,range,checkbox
     */

    enum class Type(val id: Int){
        @Json(name = "list")
        List(0),

        @Json(name = "search-list")
        SearchList(1),

        @Json(name = "color")
        Color(2),

        @Json(name = "range")
        Range(3),

        @Json(name = "checkbox")
        Checkbox(4)
    }
}
