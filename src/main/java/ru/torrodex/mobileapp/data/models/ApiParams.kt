/*
 * Pairs an endpoint kind with a list of ApiParameter entries; neither property is nullable or has
 * a default, so the JSON must hold both.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiParams(
    @Json(name = "apiEndpointType") val apiEndpointType: ApiEndpointType,
    @Json(name = "parameters") val parameters: List<ApiParameter>
) {
    /**
     * For each constant, the JSON name and the value string are the same lowercase word.
     */
    enum class ApiEndpointType(val value: String) {
        @Json(name = "categories")
        categories("categories"),

        @Json(name = "products")
        products("products"),

        @Json(name = "content")
        content("content"),

        @Json(name = "base")
        base("base");
    }
}
