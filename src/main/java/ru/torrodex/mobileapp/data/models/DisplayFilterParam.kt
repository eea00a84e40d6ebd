/*
 * Models a display filter: code and the values list are required, with the JSON key values mapped
 * to propertyValues, and the other four fields default to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayFilterParam(
        @Json(name = "code") val code: String,
        @Json(name = "values") val propertyValues: List<DisplayFilterValue>,
        @Json(name = "title") val title: String? = null,
        @Json(name = "type") val type: Type? = null,
        @Json(name = "propertyId") val propertyId: String? = null,
        @Json(name = "urlSort") val urlSort: Int? = null
) {

    enum class Type(val id: Int) {
        @Json(name = "list") List(0),
        @Json(name = "search-list") SearchList(1),
        @Json(name = "color") Color(2),
        @Json(name = "range") Range(3),
        @Json(name = "checkbox") Checkbox(4)
    }
}
