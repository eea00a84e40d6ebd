/*
 * Holds only the four keys that CategoryFull adds beyond Category's fields. Each one is nullable
 * and defaults to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryFullAllOf(@Json(name = "parentId") val parentId: Int? = null,
                             @Json(name = "depthLevel") val depthLevel: Int? = null,
                             @Json(name = "description") val description: String? = null,
                             @Json(name = "superModelMode") val superModelMode: Boolean? = null)
