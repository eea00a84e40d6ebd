/*
 * Holds one optional paramCode string, which defaults to null when the JSON lacks it.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiParameterV2Value(
    @Json(name = "paramCode") val paramCode: String? = null,
)
