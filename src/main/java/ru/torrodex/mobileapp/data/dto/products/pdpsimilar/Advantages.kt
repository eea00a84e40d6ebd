/*
 * Describes one advantage by code, title, description and icon, with an optional Level that holds
 * its numeric min, max and current values.
 */
package ru.torrodex.mobileapp.data.dto.products.pdpsimilar

import com.squareup.moshi.Json

data class Advantages(
    @Json(name = "code") val code: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "level") val level: Level? = null
)
