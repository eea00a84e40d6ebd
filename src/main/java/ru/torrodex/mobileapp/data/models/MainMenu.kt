/*
 * Wraps the top-level menu list; a missing items key yields null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainMenu(
        @Json(name = "items")
        val items: List<MainMenuItem>? = null
)
