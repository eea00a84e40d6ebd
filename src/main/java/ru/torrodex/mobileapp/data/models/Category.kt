/*
 * Holds a category read from JSON: a Long id, plus code, title, url, badge and media. Every field
 * is nullable and defaults to null, so a missing key leaves null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(@Json(name = "id") val id: Long? = null,
                    @Json(name = "code") val code: String? = null,
                    @Json(name = "title") val title: String? = null,
                    @Json(name = "url") val url: String? = null,
                    @Json(name = "badge") val badge: Badge? = null,
                    @Json(name = "media") val media: MediaFormat? = null)
