/*
 * Describes one advantage by code, title, description and icon strings plus an optional nested
 * level; every field is nullable and defaults to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Advantage(
        @Json(name = "code")
        val code: String? = null,
        @Json(name = "title")
        val title: String? = null,
        @Json(name = "description")
        val description: String? = null,
        @Json(name = "icon")
        val icon: String? = null,
        @Json(name = "level")
        val level: AdvantageLevel? = null
)
