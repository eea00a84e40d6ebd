/*
 * Holds a parameter's type, code and value, all defaulting to null. The nested Type enum maps the
 * JSON strings path, query and deepObject to its constants through @Json names.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiParameter(

    @Json(name = "type")
    val type: Type? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "value")
    val value: String? = null

) {

    /**
     * Values: path,query,deepObject
     */
    enum class Type(val value: kotlin.String) {

        @Json(name = "path")
        path("path"),

        @Json(name = "query")
        query("query"),

        @Json(name = "deepObject")
        deepObject("deepObject")
    }

}
