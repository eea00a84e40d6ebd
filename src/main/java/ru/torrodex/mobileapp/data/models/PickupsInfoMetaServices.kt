/*
 * Three nullable properties, name, code and disabled, each defaulting to null and read from the
 * JSON key of the same name.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupsInfoMetaServices(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "disabled")
    val disabled: Boolean? = null
)
