/*
 * Pairs a product id with a date-added string for a favourite; both are nullable and null when
 * absent from JSON.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddToFavouriteData(
        @Json(name = "productId")
        val productId: String? = null,
        @Json(name = "dateAdd")
        val dateAdd: String? = null
)
