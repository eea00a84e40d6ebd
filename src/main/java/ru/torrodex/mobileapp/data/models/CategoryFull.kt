/*
 * Carries the six Category keys plus the four CategoryFullAllOf keys, parentId through
 * superModelMode. Here id and parentId are Int, while Category's id is Long. Every field is
 * nullable with a null default, so partial JSON still builds an object.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryFull(@Json(name = "id") val id: Int? = null,
                        @Json(name = "code") val code: String? = null,
                        @Json(name = "title") val title: String? = null,
                        @Json(name = "url") val url: String? = null,
                        @Json(name = "badge") val badge: Badge? = null,
                        @Json(name = "media") val media: MediaFormat? = null,
                        @Json(name = "parentId") val parentId: Int? = null,
                        @Json(name = "depthLevel") val depthLevel: Int? = null,
                        @Json(name = "description") val description: String? = null,
                        @Json(name = "superModelMode") val superModelMode: Boolean? = null)
