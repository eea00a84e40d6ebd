/*
 * Holds an optional float count read from the JSON key count.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderMeta(
    @Json(name = "count") val count: Float? = null
)
