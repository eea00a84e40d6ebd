package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent or null "isSelected" both leave isSelected null; no value is required.
 */
@JsonClass(generateAdapter = true)
data class MenuLinkAllOf(
    /**
     * boolean
     * If the menu link is selected.
     */
    @Json(name = "isSelected")
    val isSelected: Boolean? = null
)
