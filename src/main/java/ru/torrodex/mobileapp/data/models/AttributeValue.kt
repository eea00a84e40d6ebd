/*
 * AttributeValue model with five nullable string properties, each defaulting to null so its JSON
 * key is optional.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttributeValue(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "value")
    val value: String? = null,
    @Json(name = "icon")
    val icon: String? = null,
    @Json(name = "color")
    val color: String? = null,
)
