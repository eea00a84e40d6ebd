/*
 * Holds an optional canPost flag and optional reason text, both null by default, with a
 * Moshi-generated adapter.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CanPostReview(
        @Json(name = "canPost")
        val canPost: Boolean? = null,
        @Json(name = "reason")
        val reason: String? = null
)
