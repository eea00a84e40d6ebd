/*
 * Holds a badge's code, title, color and icon as nullable strings read from JSON.
 */
package ru.torrodex.mobileapp.data.dto.products.pdpsimilar

import com.squareup.moshi.Json

data class Badge(
    @Json(name = "code") val code: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "color") val color: String? = null,
    @Json(name = "icon") val icon: String? = null
)
