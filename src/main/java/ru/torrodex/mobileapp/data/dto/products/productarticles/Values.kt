/*
 * Moshi-mapped single option of an offer attribute, with display name, description, value, icon
 * and colour, each nullable and defaulting to null.
 */
package ru.torrodex.mobileapp.data.dto.products.productarticles

import com.squareup.moshi.Json

data class Values(
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "value") val value: String? = null,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "color") val color: String? = null,
)
