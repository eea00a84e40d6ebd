/*
 * Moshi-mapped description of one offer attribute, carrying its grouping and an optional list of
 * Values options, with every field nullable.
 */
package ru.torrodex.mobileapp.data.dto.products.productarticles

import com.squareup.moshi.Json

data class OfferAttributes(
    @Json(name = "title")
    val title: String?,
    @Json(name = "code")
    val code: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "group")
    val group: String?,
    @Json(name = "groupName")
    val groupName: String?,
    @Json(name = "values")
    val values: List<Values>?,
)
