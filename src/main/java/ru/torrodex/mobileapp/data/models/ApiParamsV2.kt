/*
 * Has the same shape as ApiParams, but its parameters list holds ApiParameterV2 entries; both
 * properties are required and have no defaults.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiParamsV2(
    @Json(name = "apiEndpointType") val apiEndpointType: ApiEndpointType,
    @Json(name = "parameters") val parameters: List<ApiParameterV2>
) {
    /**
     * Repeats the constants of ApiParams.ApiEndpointType as a separate type, so values of the two
     * enums cannot be used in place of each other.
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
