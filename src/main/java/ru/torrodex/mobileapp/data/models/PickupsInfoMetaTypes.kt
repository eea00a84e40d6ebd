/*
 * Same shape as PickupsInfoMetaServices: nullable name, code and disabled, all defaulting to null
 * and bound to the JSON keys of the same names.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupsInfoMetaTypes(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "disabled")
    val disabled: Boolean? = null
)
