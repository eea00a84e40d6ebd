package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.torrodex.mobileapp.data.dto.common.AttributeValue

/**
 *
 * @param title - Product Attribute Title
 * @param name - Product Attribute Name
 * @param code - Product Attribute Code
 * @param type - Product Attribute Type
 * @param group - Product Attribute Group
 * @param groupName - Product Attribute Group Name
 * @param values
 */
@JsonClass(generateAdapter = true)
data class ProductAttribute(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "type")
    val type: Type? = null,
    @Json(name = "group")
    val group: String? = null,
    @Json(name = "groupName")
    val groupName: String? = null,
    @Json(name = "values")
    val values: List<AttributeValue>? = null

) {

    /**
     * Product Attribute Type values.
     */
    enum class Type(val value: String) {
        @Json(name = "list") list("list"),
        @Json(name = "search-list") searchList("search-list"),
        @Json(name = "color") color("color"),
        @Json(name = "directory_element") directory_element("directory_element"),
        @Json(name = "text") text("text"),
        @Json(name = "string") string("string"),
        @Json(name = "number") number("number")
    }
}
