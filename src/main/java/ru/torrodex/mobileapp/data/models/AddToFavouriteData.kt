package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Both fields are optional; a missing key and a JSON null both give null.
 */
@JsonClass(generateAdapter = true)
data class AddToFavouriteData(
        @Json(name = "productId")
        val productId: String? = null,
        @Json(name = "dateAdd")
        val dateAdd: String? = null
)
